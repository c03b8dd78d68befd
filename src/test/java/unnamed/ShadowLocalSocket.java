/*
 * Gives a Robolectric LocalSocket a real unix-domain connection: connect opens one SocketChannel
 * to the filesystem path, and both stream getters wrap that same channel, so connect must come
 * first. close shuts the channel, after which reads and writes on either stream fail.
 */
package unnamed;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Unix-domain client sockets in the filesystem namespace, which Robolectric cannot create. */
@Implements(LocalSocket.class)
public class ShadowLocalSocket {
    private SocketChannel channel;

    @Implementation
    protected void connect(LocalSocketAddress endpoint) throws IOException {
        // Abstract and reserved names have no path to connect to, so only FILESYSTEM addresses are
        // served. Other addresses fail before a channel opens, which leaves both streams
        // unavailable.
        if (endpoint.getNamespace() != LocalSocketAddress.Namespace.FILESYSTEM) {
            throw new IOException("only filesystem sockets here");
        }
        channel = SocketChannel.open(StandardProtocolFamily.UNIX);
        // The address comes from NativeProcess.socketAddress, the mapping the metrics listener
        // binds with. A path of 100 or more characters therefore resolves through the same short
        // link on both sides.
        channel.connect(com.raldeza.xray.NativeProcess.socketAddress(endpoint.getName()));
    }

    /**
     * The timeout is ignored, so reads block until data arrives or the channel closes.
     */
    @Implementation
    protected void setSoTimeout(int timeout) {
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        if (channel == null) throw new IOException("socket not created");
        return Channels.newInputStream(channel);
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        if (channel == null) throw new IOException("socket not created");
        return Channels.newOutputStream(channel);
    }

    @Implementation
    protected void close() throws IOException {
        if (channel != null) channel.close();
    }
}
