// Stand-in for the WeChat SDK (a share service, not to be had here): a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
