/*
 * Lets an OkHttp Cookie be Java-serialized: writeObject stores its fields and readObject rebuilds
 * a Cookie with Cookie.Builder. Because both cookie fields are transient, a deserialized instance
 * has cookies null and only clientCookies set, so callers should read the cookie through
 * getCookies.
 */
package com.pridalia.app.okhttp.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 可序列化的cookie
 * 反序列化时通过该类重新构造cookie
 */

public class SerializableOkHttpCookies implements Serializable {
    private transient final Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Returns the rebuilt cookie after deserialization, and the constructor's cookie otherwise.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The wrapped cookie must be non-null, since each of its fields is read here; readObject
        // must read the values back in this same order.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);

        // A host-only cookie is rebuilt with hostOnlyDomain so it still matches only its exact
        // host, while domain also lets it match subdomains.
        if (hostOnly) {
            builder = builder.hostOnlyDomain(domain);
        } else {
            builder = builder.domain(domain);
        }

        builder = builder.path(path);

        if (secure) {
            builder = builder.secure();
        }

        if (httpOnly) {
            builder = builder.httpOnly();
        }

        clientCookies = builder.build();
    }
}
