/*
 * ApiResult reads the status; comment is null when the reply has no Comment key.
 */
package unnamed;

import org.json.JSONException;

/**
 * The reply to a posted comment: the comment as the list shows it.
 */
public final class CommentPostResult extends ApiResult {
    public Comment comment;

    public CommentPostResult(NameValueMap map) throws JSONException {
        super(map);
        comment = map.has("Comment") ? new Comment(map.getJSONObject("Comment")) : null;
    }
}
