/*
 * Parses the update check reply on top of ApiResult's status. Every field uses optString, so a
 * missing key gives an empty string.
 */
package unnamed;

import org.json.JSONException;

/**
 * The server's newest release of the app: its version, date and download link.
 */
public final class UpdateInfo extends ApiResult {
    public String version;
    public String date;
    public String downloadUrl;

    public UpdateInfo(NameValueMap map) throws JSONException {
        super(map);
        version = map.optString("Version");
        date = map.optString("Date");
        downloadUrl = map.optString("DownloadUrl");
    }
}
