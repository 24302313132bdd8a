/*
 * Serves files from a directory over HTTP on the loopback address, so only clients on the same
 * device reach it. getInstance builds one shared server on port 9088 rooted at the configured web
 * directory plus the saved game directory; startServer and restartServer start that shared
 * instance, and stop clears it so the next getInstance builds a new one. serve maps each request
 * path onto the root, refuses paths that resolve outside it, and serves files directly or a
 * folder's index.html.
 */
package app.web.server;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.draravia.commlib.BaseApplication;
import com.draravia.ydd.config.AppConfig;
import com.draravia.ydd.utils.YddUtils;

import fi.iki.elonen.NanoHTTPD;

import app.util2.SpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;

public class LocalWebServer extends NanoHTTPD {
    public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    public static LocalWebServer instance;

    public File webRoot;
    public Context mContext;

    public LocalWebServer(int port) {
        super(port);
    }

    //获取mime类型
    public static String getMimeType(String uri) {
        String type = null;
        // Takes the text after the last dot: "/js/App.JS" gives "js"; a path with no dot, or an
        // extension the platform map does not know, falls back to DEFAULT_MIME_TYPE.
        int p = uri.lastIndexOf('.');
        if (p >= 0) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(uri.substring(p + 1).toLowerCase());
        }
        if (type == null) {
            type = DEFAULT_MIME_TYPE;
        }
        return type;
    }
    //重定向
    private Response redirect(String path) {
        Response response = newFixedLengthResponse(Response.Status.REDIRECT, "text/html", null);
        response.addHeader("Location", path);
        return response;
    }

    //服务器内部错误
    private Response internalError(String message) {
        return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", message);
    }

    public static LocalWebServer getInstance() {
        //得到游戏目录
        String gameDir = (String) SpUtils.get(BaseApplication.getContext(), "sp_game_dir", "");
        String OBBDir = "";
        if (!TextUtils.isEmpty(gameDir)) {
            // A saved value such as "game1" gives the root webDir + "game1/"; an empty value
            // leaves the root at webDir.
            OBBDir = gameDir +"/";
        }
        // The root is fixed when the instance is first built. A changed sp_game_dir only takes
        // effect after stop() clears instance.
        if (instance == null) {
            try {
                instance = new LocalWebServer(9088, AppConfig.webDir+ OBBDir );
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    instance = new LocalWebServer(9088, AppConfig.webDir+ OBBDir );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        return instance;
    }

    private Response notFound() {
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/html", null);
    }

    public void startServer(Context context){
        mContext = context;
        try {
            // Starts the shared instance rather than this object, so getInstance must have built
            // one first.
            instance.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setAppContext(Context context){
        mContext = context;
    }

    @Override
    public void stop() {
        super.stop();
        instance = null;
    }
    public void restartServer(){
        try {
            // Starts again only when a shared instance exists and this server is not already
            // running.
            if(instance!=null&&!isAlive()) {
                instance.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Context getAppContext(){
        return this.mContext;
    }

    public LocalWebServer(String hostname, int port) {
        super(hostname, port);
    }

    public LocalWebServer(int port, String wwwroot) throws Exception {
        // Binding to the loopback address keeps the server off external network interfaces.
        super(InetAddress.getLoopbackAddress().getHostAddress(), port);
        if (wwwroot == null) {
            throw new Exception("webRoot is null");
        }
        this.webRoot = new File(wwwroot);
        if (!this.webRoot.exists() || !this.webRoot.isDirectory()) {
            this.webRoot.mkdirs();
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (uri.endsWith("/index.html") || uri.endsWith("/index.htm")) {
            // A relative Location, resolved by the client against the request path, so
            // "/a/index.html" ends up at "/a/", which the slash branch below serves from that
            // folder's index.html.
            return redirect("./");
        }
        File file = new File(this.webRoot, uri);
        // Checked before existence, so a path escaping the root gets the same 404 as a missing
        // file.
        if (!isInsideWebRoot(file)) {
            return notFound();
        }
        if (!file.exists()) {
            return notFound();
        }
        if (file.isFile()) {
            return serveFile(uri, file);
        }
        if (uri.endsWith("/")) {
            File indexFile = new File(file, "index.html");
            if (!indexFile.exists()) {
                return notFound();
            }
            return serveFile(uri + "index.html", indexFile);
        }
        // A directory requested without a trailing slash is redirected to the slashed form, so
        // relative links in its index resolve against that directory.
        return redirect(uri + "/");
    }
    //判断文件是否位于webRoot目录内
    private boolean isInsideWebRoot(File file) {
        try {
            String root = this.webRoot.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Canonical paths resolve ".." and links; the added separator keeps a root of
            // /data/web from matching a sibling such as /data/web2. An I/O failure counts as
            // outside.
            String prefix = root.endsWith(File.separator) ? root : root + File.separator;
            return path.equals(root) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    //附加Token
    private String addTokenToUrl(String url, HashMap<String,Object> params){
        if( params == null){
            params = new TokenParams(this);
        }
        // Writes into the caller's map when one is given, replacing any earlier "token" entry.
        params.put("token", YddUtils.getToken());
        return  YddUtils.jointUrl(url,params);
    }

    //返回文件内容
    private Response serveFile(String uri, File file) {
        Response response;
        try {
            // The MIME type comes from NanoHTTPD's getMimeTypeForFile applied to the request path,
            // not from getMimeType above; the response reads the stream using the file's length.
            response = newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(uri), new FileInputStream(file), file.length());
        } catch (FileNotFoundException ex) {
            response = internalError(ex.getMessage());
        }
        return response;
    }
}
