package com.draravia.ydd.http;

import static com.draravia.ydd.http.ApiSession.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.draravia.ydd.bean.mine.UploadCodeBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** A picture uploaded through HttpApi (multipart part "img") is served back at the url answered. */
@RunWith(RobolectricTestRunner.class)
public class UploadApiTest {

    @Rule
    public final ApiSession s = new ApiSession();

    @Test
    public void uploadThenGet() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", "shot.png",
                RequestBody.create(MediaType.parse("multipart/form-data"), png));
        UploadCodeBean uploaded = call(s.api.UploadImg(part), UploadCodeBean.class);
        assertEquals("ok", uploaded.status);

        Response<ResponseBody> image = s.api.downloadStream(uploaded.res.url).execute();
        assertEquals(200, image.code());
        assertEquals("image/png", image.headers().get("Content-Type"));
        assertArrayEquals(png, image.body().bytes());
    }
}
