package app.upload;

import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

import java.io.File;

/**
 * The open gateway's image upload: the signed form fields of the call (method, 360buy_param_json
 * with the pin and file name, sign, ...) go with the image as one multipart form to the gateway.
 */
public class UploadImagePacket extends HttpPacket {
    private final String pin;
    private final String path;
    private final boolean compressed;

    public UploadImagePacket(String accessToken, String appKey, String appSecret, String pin, String path,
                             boolean compressed) {
        super(accessToken, appKey, appSecret);
        this.pin = pin;
        this.path = path;
        this.compressed = compressed;
        this.name = "UploadImagePacket";
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("pin", pin);
        params.put("fileName", new File(path).getName());
        params.put("compressed", compressed);
        return params.toString();
    }

    @Override
    public String getMethod() {
        return "jm.pop.image.uploadImage";
    }
}
