package com.draravia.ydd.bean;

import com.draravia.commlib.tool.JsonInterface;

public class HtmlDataBean implements JsonInterface {
    public ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean implements JsonInterface {
        public ReceiveProtocolBean receiveProtocol;

        public ReceiveProtocolBean getReceiveProtocol() {
            return receiveProtocol;
        }

        public static class ReceiveProtocolBean implements JsonInterface {
            public String name;
            public String path;
            public int version;

            public String getName() {
                return name;
            }

            public String getPath() {
                return path;
            }

            public int getVersion() {
                return version;
            }
        }
    }
}
