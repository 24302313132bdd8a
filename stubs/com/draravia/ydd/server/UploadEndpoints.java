// Part of the backend stand-in: uploaded pictures (kept in memory and served back at the url the
// upload answers) and complaints about a video or a square post.
package com.draravia.ydd.server;

import static com.draravia.ydd.server.BackendServer.map;
import static com.draravia.ydd.server.BackendServer.ok;
import static com.draravia.ydd.server.BackendServer.okMsg;
import static com.draravia.ydd.server.BackendServer.refuseIf;

import com.draravia.ydd.config.AppConfig;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import fi.iki.elonen.NanoHTTPD;

class UploadEndpoints {

    private static final String IMG = "/upload/img/";

    private final Shop shop;

    UploadEndpoints(BackendServer server, Shop shop) {
        this.shop = shop;
        server.routeUser("/upload/UploadImg", this::upload);
        server.route(IMG, this::image);
        server.routeUser("/complaint/YddVideoComplaint", call -> complain(call, "video_id"));
        server.routeUser("/complaint/complaint", call -> complain(call, "square_id"));
    }

    /** multipart part "img" -> res {url} */
    Object upload(BackendServer.Call call) throws Exception {
        String tmp = call.files.get("img");
        refuseIf(tmp == null, "请选择图片");
        String name = call.session.getParms().getOrDefault("img", "");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        String key = shop.nextNum() + "." + ext;
        shop.uploads.put(key, Files.readAllBytes(Paths.get(tmp)));
        return ok(map("url", AppConfig.URL + IMG.substring(1) + key));
    }

    /** GET upload/img/<key>: the uploaded bytes. */
    Object image(BackendServer.Call call) {
        String key = call.session.getUri().substring(IMG.length());
        byte[] data = shop.uploads.get(key);
        if (data == null) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "no image");
        }
        String ext = key.substring(key.lastIndexOf('.') + 1);
        String mime = ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif" : ext.equals("webp") ? "image/webp" : "image/jpeg";
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mime, new ByteArrayInputStream(data), data.length);
    }

    /** {report_info, user_phone, report_evidence[], report_desc, video_id | square_id} */
    Object complain(BackendServer.Call call, String about) {
        refuseIf(call.str("report_info").isEmpty() || call.str(about).isEmpty(), "请选择投诉原因");
        shop.complaints.add(map("uid", call.user.uid, about, call.str(about), "report_info", call.str("report_info"),
                "user_phone", call.str("user_phone"), "report_evidence", call.json.get("report_evidence"),
                "report_desc", call.str("report_desc"), "time", Shop.now()));
        return okMsg("投诉已提交，我们会尽快处理");
    }
}
