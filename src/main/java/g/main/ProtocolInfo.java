/*
 * Serializable title and URL pair, so a list of them can travel in a navigation Bundle to the
 * protocol page.
 */
package g.main;

import java.io.Serializable;

/**
 * One protocol document: its title and the address of its page.
 */
public class ProtocolInfo implements Serializable {

    public String protocolTitle;
    public String protocolUrl;

    public ProtocolInfo(String protocolTitle, String protocolUrl) {
        this.protocolTitle = protocolTitle;
        this.protocolUrl = protocolUrl;
    }
}
