/*
 * A parameter map that also carries the LocalWebServer it was created for.
 */
package app.web.server;

import java.util.HashMap;

public class TokenParams extends HashMap<String,Object> {
    public final LocalWebServer localWebServer;
    public TokenParams(LocalWebServer localWebServer) {
        super();
        this.localWebServer = localWebServer;
    }
}
