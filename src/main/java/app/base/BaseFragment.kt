/*
 * Gives every screen one setup order in onCreateView: build remoteDataSource from the store_url
 * string, ask the subclass for its repository, make the view model through a factory that hands
 * that repository to its constructor, then inflate the binding. Subclasses read the results
 * through getBinding and getViewModel. Both fields are lateinit, so calling either getter before
 * onCreateView throws.
 */
package app.base

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.siam.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import network.RemoteDataSource

/**
 * A screen with its view binding B, its repository Repo on the store's API A, and its view model
 * VM, which is built with that repository.
 */
abstract class BaseFragment<B : ViewBinding, Repo : BaseRepository, VM : ViewModel, A> : Fragment() {
    private lateinit var binding: B
    private lateinit var viewModel: VM
    protected lateinit var remoteDataSource: RemoteDataSource

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun createRepository(): Repo

    open fun getApplicationInstance(): Application = requireActivity().application

    fun getBinding() = binding

    fun getViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set first because each subclass's createRepository builds its API from remoteDataSource.
        remoteDataSource = RemoteDataSource(getApplicationInstance().getString(R.string.store_url))
        val repository = createRepository()
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // getConstructor needs a public constructor whose one parameter is exactly the
            // repository's runtime class; without one it throws.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                modelClass.getConstructor(repository.javaClass).newInstance(repository)
        })[getViewModelClass()]
        binding = createBinding(inflater, container)
        return binding.root
    }

    /**
     * Shows the fragment in this screen's place; back returns here.
     */
    fun openFragment(fragment: Fragment) {
        parentFragmentManager.beginTransaction().replace(id, fragment).addToBackStack(null).commit()
    }

    /**
     * The title bar's left button: goes back from the fragment.
     */
    fun showFragmentWithLeftButton(type: AMSTitleBar.b, fragment: Fragment) {
        // requireActivity throws if the given fragment is not attached.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
