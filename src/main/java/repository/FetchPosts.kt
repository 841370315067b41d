/*
 * Fetches a list of posts, passing the caller's params with newly built headers.
 */
package repository

suspend fun PostListRepository.fetchPosts(
    key: String,
    params: HashMap<String, Any>
) =
    api.fetchPosts(key, buildHeaders(), params)
