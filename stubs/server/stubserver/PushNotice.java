// Stand-in for the push server's sending side: pushes a meeting notice to a user through the local prosody
// (stubs/xmpp/prosody.cfg.lua), as the app's server would. Host and port come from the app's own settings file.
package stubserver;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;

/** Run: {@code java -cp <test class path> stubserver.PushNotice <userId> <title> <text>}. */
public final class PushNotice {
    private static final String SENDER = "pusher", PASSWORD = "pusher";

    public static void main(String[] args) throws Exception {
        send(args[0], args[1], args[2]);
    }

    /** Sends one notice (subject = title, body = text) to the user's XMPP account. */
    public static void send(String userId, String title, String text) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/res/raw/xmpp.properties")) {
            settings.load(in);
        }
        String domain = settings.getProperty("domain");
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHost(settings.getProperty("host"))
                .setPort(Integer.parseInt(settings.getProperty("port")))
                .setXmppDomain(domain)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .build());
        connection.connect();
        try {
            connection.login(SENDER, PASSWORD);
        } catch (XMPPException e) {
            AccountManager accounts = AccountManager.getInstance(connection);
            accounts.sensitiveOperationOverInsecureConnection(true);
            accounts.createAccount(Localpart.from(SENDER), PASSWORD);
            connection.disconnect();
            connection.connect().login(SENDER, PASSWORD);
        }
        Message message = connection.getStanzaFactory().buildMessageStanza()
                .to(JidCreate.entityBareFrom(userId + "@" + domain))
                .setSubject(title)
                .setBody(text)
                .build();
        connection.sendStanza(message);
        Thread.sleep(200);
        connection.disconnect();
    }
}
