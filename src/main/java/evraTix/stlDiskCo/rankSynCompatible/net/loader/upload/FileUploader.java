package evraTix.stlDiskCo.rankSynCompatible.net.loader.upload;

import crypto.StringDecoder;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import bradeLix.coInnerException.ganpdqv.d0hyqlfm;
import bradeLix.coInnerException.ganpdqv.gws5dd;
import bradeLix.coInnerException.ganpdqv.isws7bc;
import bradeLix.coInnerException.ganpdqv.kruhzs;
import bradeLix.coInnerException.ganpdqv.seozfuiio;
import bradeLix.coInnerException.ganpdqv.sf2q35u;
import bradeLix.coInnerException.ganpdqv.z4r5l6;

import evraTix.stlDiskCo.rankSynCompatible.http.HttpCore;
import evraTix.stlDiskCo.rankSynCompatible.elsah.loader.TaskInfo;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ByteProgressCallback;

public class FileUploader extends UploadHandler {
    private String cacheKey(TaskInfo taskInfo) {
        return taskInfo.getTag() + taskInfo.getFilePath().hashCode();
    }

    @Override
    public void clearCache(TaskInfo taskInfo) {
        HttpCore.cancelByTag(cacheKey(taskInfo));
    }

    @Override
    public String upload(TaskInfo taskInfo, ByteProgressCallback callback) throws IOException {
        File file = new File(taskInfo.getFilePath());
        d0hyqlfm bodyBuilder = new d0hyqlfm();
        bodyBuilder.q4RhCBOnOw6sVkkSg(kruhzs.csMIZ_u4cPH3y3k);
        Map<String, String> headers = taskInfo.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                bodyBuilder.If0k3sm(entry.getKey(), entry.getValue());
            }
        }
        String mediaType = taskInfo.getPath();
        if (TextUtils.isEmpty(mediaType)) {
            mediaType = "";
        }
        bodyBuilder.cI6dH1(sf2q35u.xOTz4KHg_4e2f3Nx(StringDecoder.decodeWithLeadingKey((byte) -58, new byte[]{}, new byte[]{}), StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) -58, new byte[]{}) + file.getName() + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -58)), gws5dd.If0k3sm(seozfuiio.FpAoIFyiZrYPY3Ez(mediaType), file));
        kruhzs body = bodyBuilder.rZeiR4bQ();
        ProgressRequestBody progressBody = new ProgressRequestBody(body, callback);
        z4r5l6 response = HttpCore.execute(new isws7bc().Ac03q8v2_a5rfDi6WH(cacheKey(taskInfo)).ugLkMOi6MJrX0G5H(taskInfo.getName()).HJWXGQOXOYRwqhrdNX(StringDecoder.decodeWithLeadingKey((byte) -58, new byte[]{}, new byte[]{}), taskInfo.getPath()).lI2(progressBody).iotHNnavBSq6xwJchm());
        if (response == null) {
            throw new IOException(StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) -58, new byte[]{}));
        }
        if (!response.WUxs()) {
            throw new IOException(response.toString());
        }
        return response.iotHNnavBSq6xwJchm().WUxs();
    }
}
