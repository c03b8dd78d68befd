/*
 * Parses and checks an amneziawg tunnel configuration, and also acts as a multi-role object whose
 * byte kind picks the behaviour of createSource and toString. parseConfig splits the text into
 * interface and peer sections. Peer blocks go to ConfigBuilder.parsePeer, and interface lines fill
 * a PeerBuilder, which becomes the InterfaceConfig of a ParseResult; that result is then checked
 * for routing and DNS rules. getCache, getSettings and getHelper create shared instances lazily,
 * using double-checked creation under this object's monitor and storing each in its class's static
 * field. getToken persists one random UUID in shared preferences, and isConnectFromNotification
 * matches an intent's extra against that token.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.raldeza.app.MainActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Implements both Configurable and StartStrategy; which behaviour an instance shows depends only
 * on its kind byte.
 */
public class NotificationControl implements Configurable, StartStrategy {

    public static NotificationControl instance;

    /** The shared instance the app's classes use. */
    public static final NotificationControl notifications = new NotificationControl((byte) 0);

    /**
     * Selects the branch taken in createSource and toString; the ConstructorMarker constructor
     * fixes it at 14.
     */
    public final byte kind;

    /**
     * Bit 2 of mask marks the factory argument as omitted. In that case the factory comes from the
     * owner's default factory when the owner is a HasDefaultViewModelProviderFactory, and from a
     * NewInstanceFactory otherwise. Example: mask = 2 with a plain owner gives a NewInstanceFactory,
     * while mask = 0 keeps the passed factory as is. Extras are always
     * picked from the owner type, whatever the mask.
     */
    public static ViewModelProvider newScope$default(ViewModelStoreOwner owner, ViewModelProvider.Factory factory, int mask) {
        ViewModelProvider.Factory resolvedFactory = factory;
        if ((mask & 2) != 0) {
            resolvedFactory = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory() : new ViewModelProvider.NewInstanceFactory();
        }
        CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;

        // These getClass calls act as null checks, so a null factory or extras throws
        // NullPointerException before any ViewModelProvider is built.
        resolvedFactory.getClass();
        extras.getClass();

        return new ViewModelProvider(owner.getViewModelStore(), resolvedFactory, extras);
    }

    /**
     * Every exception raised inside, including ConfigException and reader I/O errors, is caught
     * below and rethrown unchanged through sneakyThrow, so callers receive the original checked
     * exception without a throws clause. Failed requirements instead go to Errors.fail, followed
     * by a null return.
     */
    public static ParseResult parseConfig(ConfigSource configSource) {
        try {
            String protocol = configSource.protocol;
            // The protocol must equal "amneziawg" exactly before the content is examined at all.
            if(!Equality.areEqual(protocol, "amneziawg"))
            {
                Errors.fail("Failed requirement.");
                return null;
            }
            String text = configSource.configuration;
            if(text == null)
            {
                Errors.fail("Required value was null.");
                return null;
            }
            // Configs with hook commands or application filters are rejected.
            String CONFIG_COMMANDS_PATTERN = "(?im)^\\s*(PreUp|PostUp|PreDown|PostDown|SaveConfig|IncludedApplications|ExcludedApplications)\\s*=";
            // The pattern is multiline and case-insensitive, so one listed key at the start of any
            // line, in any section and after optional whitespace, is enough to reject the whole
            // text.
            boolean found = Pattern.compile(CONFIG_COMMANDS_PATTERN).matcher(text).find();
            if(found)
            {
                Errors.fail("Failed requirement.");
                return null;
            }
            // The length counts the string's chars, not encoded bytes. Accepted texts hold 100 to
            // 16384 chars inclusive; for example, 99 or 16385 chars skip parsing and reach the
            // failure at the end.
            int length = text.length();
            int CONFIG_LENGTH_BYTES_MIN = 100;
            int CONFIG_LENGTH_BYTES_MAX = 16385;

            if(CONFIG_LENGTH_BYTES_MIN <= length && length < CONFIG_LENGTH_BYTES_MAX)
            {
                byte[] bytes = text.getBytes(TextEncoding.charset);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(Objects.requireNonNull(bytes));
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(byteArrayInputStream));

                // This builder gathers the peers, one parsePeer call per peer block, and later
                // receives the interface config.
                ConfigBuilder builder = new ConfigBuilder((byte)7);

                final String SECTION_INTERFACE = "[Interface]";
                final String SECTION_PEER = "[Peer]";

                // At most one of sectionInterface and sectionPeer is true at a time. hasInterface
                // records that an [Interface] header was seen at all, so repeated interface
                // headers just keep appending to interfaceFields.
                boolean sectionInterface = false;
                boolean sectionPeer = false;
                boolean hasInterface = false;

                List interfaceFields = new ArrayList();
                List peerFields = new ArrayList();
                while (true) {
                    String line = bufferedReader.readLine();
                    if(line == null)
                        break;
                    // Everything from the first character with code 35 onward is dropped before
                    // trimming, so a line holding only that remainder is skipped as empty.
                    int indexOfHash = line.indexOf(35);
                    if(indexOfHash!= -1)
                    {
                        line = line.substring(0, indexOfHash);
                    }
                    String trimmed = line.trim();
                    if(trimmed.isEmpty())
                        continue;

                    // Any header line first flushes the pending peer lines, so each [Peer] block
                    // reaches parsePeer separately; a [Peer] header with no lines still produces a
                    // call with an empty list.
                    if(trimmed.startsWith("["))
                    {
                        if(sectionPeer)
                        {
                            builder.parsePeer(peerFields);
                            peerFields.clear();
                        }

                        // Headers are compared case-insensitively after trimming; any other
                        // bracketed line throws ConfigException.
                        if (SECTION_INTERFACE.equalsIgnoreCase(trimmed)) {
                            sectionInterface = true;
                            sectionPeer = false;
                            hasInterface = true;
                            continue;
                        } else if (SECTION_PEER.equalsIgnoreCase(trimmed)) {
                            sectionPeer = true;
                            sectionInterface = false;
                            continue;
                        }

                        throw new ConfigException(null);
                    }

                    // Key lines that appear before any header fall to the else branch and throw
                    // ConfigException.
                    if(sectionInterface)
                    {
                        interfaceFields.add(trimmed);
                    }
                    else
                    {
                        if (sectionPeer)
                        {
                            peerFields.add(trimmed);
                        }
                        else
                        {
                            throw new ConfigException(null);
                        }
                    }
                }

                // The last peer block has no following header to flush it, so it is passed on here
                // after the end of input.
                if(sectionPeer)
                {
                    builder.parsePeer(peerFields);
                }

                if(!hasInterface)
                    throw new ConfigException(null);

                // Despite its type name, this PeerBuilder collects the interface fields; it
                // becomes the InterfaceConfig below.
                PeerBuilder peerBuilder = new PeerBuilder();

                var fieldIterator = interfaceFields.iterator();
                while (fieldIterator.hasNext())
                {
                    // Each stored interface line is split into key and value; a line
                    // LineEntry.parse cannot split throws the exception produced by
                    // ConfigExceptionSupplier. Keys are lowercased with the English locale, so
                    // "Address" and "ADDRESS" reach the same case. On duplicate keys, Optional
                    // fields keep the last value, while address and dns entries accumulate.
                    LineEntry entry = (LineEntry) LineEntry.parse((CharSequence) fieldIterator.next()).orElseThrow(new ConfigExceptionSupplier((byte)0));
                    String key = entry.key;
                    String value = entry.value;
                    String lowerKey = key.toLowerCase(Locale.ENGLISH);
                    switch (lowerKey) {
                        case "address":
                            {
                                try {
                                    // The value is split with LineEntry.listSeparator and each
                                    // piece is parsed as an IpNetwork; a single bad entry rejects
                                    // the whole config.
                                    for (String address : LineEntry.listSeparator.split(value)) {
                                        IpNetwork network = IpNetwork.parse(address);
                                        peerBuilder.addresses.add(network);
                                    }
                                } catch (AddressParseException e) {
                                    throw new ConfigException(e);
                                }
                            }
                            break;
                        case "h1":
                            // The h and i fields are stored as trimmed strings with no format
                            // check here; a blank value resets the field to empty.
                            if (value == null || value.trim().isEmpty()) {
                                peerBuilder.h1 = Optional.empty();
                            } else {
                                peerBuilder.h1 = Optional.of(value.trim());
                            }
                            break;
                        case "h2":
                            if (value ==  null || value.trim().isEmpty()) {
                                peerBuilder.h2 = Optional.empty();
                            } else {
                                peerBuilder.h2 = Optional.of(value.trim());
                            }
                            break;
                        case "h3":
                            if (value ==  null || value.trim().isEmpty()) {
                                peerBuilder.h3 = Optional.empty();
                            } else {
                                peerBuilder.h3 = Optional.of(value.trim());
                            }
                            break;
                        case "h4":
                            if (value ==  null || value.trim().isEmpty()) {
                                peerBuilder.h4 = Optional.empty();
                            } else {
                                peerBuilder.h4 = Optional.of(value.trim());
                            }
                            break;
                        case "i1":
                            if (value ==  null || value.trim().isEmpty()) {
                                peerBuilder.i1 = Optional.empty();
                            } else {
                                peerBuilder.i1 = Optional.of(value.trim());
                            }
                            break;
                        case "i2":
                            if (value ==  null || value.trim().isEmpty()) {
                                peerBuilder.i2 = Optional.empty();
                            } else {
                                peerBuilder.i2 = Optional.of(value.trim());
                            }
                            break;
                        case "i3":
                            if (value ==  null || value.trim().isEmpty()) {
                                peerBuilder.i3 = Optional.empty();
                            } else {
                                peerBuilder.i3 = Optional.of(value.trim());
                            }
                            break;
                        case "i4":
                            if (value ==  null || value.trim().isEmpty()) {
                                peerBuilder.i4 = Optional.empty();
                            } else {
                                peerBuilder.i4 = Optional.of(value.trim());
                            }
                            break;
                        case "i5":
                            if (value ==  null || value.trim().isEmpty()) {
                                peerBuilder.i5 = Optional.empty();
                            } else {
                                peerBuilder.i5 = Optional.of(value.trim());
                            }
                            break;
                        case "jc":
                            {
                                // Integer fields share one rule: negative values throw, zero is
                                // stored as an empty Optional, meaning unset, and non-numeric text
                                // throws ConfigException wrapping the NumberFormatException.
                                // Example: 4 gives Optional.of(4), 0 gives empty, and -1 is
                                // rejected.
                                int jc = 0;
                                try {
                                    jc = Integer.parseInt(value);

                                    if (jc < 0) {
                                        String.valueOf(jc);
                                        throw new ConfigException(null);
                                    }
                                    peerBuilder.jc = jc != 0 ? Optional.of(Integer.valueOf(jc)) : Optional.empty();
                                } catch (NumberFormatException e) {
                                    throw new ConfigException(e);
                                }
                            }
                            break;
                        case "s1":
                            {
                                try {
                                    // Follows the same integer rule as jc.
                                    int s1 = Integer.parseInt(value);

                                    if (s1 < 0) {
                                        String.valueOf(s1);
                                        throw new ConfigException(null);
                                    }
                                    peerBuilder.s1 = s1 != 0 ? Optional.of(Integer.valueOf(s1)) : Optional.empty();
                                } catch (NumberFormatException e) {
                                    throw new ConfigException(e);
                                }
                            }
                            break;
                        case "s2":
                            {
                                try {
                                    // Follows the same integer rule as jc.
                                    int s2 = Integer.parseInt(value);

                                    if (s2 < 0) {
                                        String.valueOf(s2);
                                        throw new ConfigException(null);
                                    }
                                    peerBuilder.s2 = s2 != 0 ? Optional.of(Integer.valueOf(s2)) : Optional.empty();
                                } catch (NumberFormatException e) {
                                    throw new ConfigException(e);
                                }
                            }
                            break;
                        case "s3":
                            {
                                try {
                                    // Follows the same integer rule as jc.
                                    int s3 = Integer.parseInt(value);

                                    if (s3 < 0) {
                                        String.valueOf(s3);
                                        throw new ConfigException(null);
                                    }
                                    peerBuilder.s3 = s3 != 0 ? Optional.of(Integer.valueOf(s3)) : Optional.empty();
                                } catch (NumberFormatException e) {
                                    throw new ConfigException(e);
                                }
                            }
                            break;
                        case "s4":
                            {
                                try {
                                    // Follows the same integer rule as jc.
                                    int s4 = Integer.parseInt(value);

                                    if (s4 < 0) {
                                        String.valueOf(s4);
                                        throw new ConfigException(null);
                                    }
                                    peerBuilder.s4 = s4 != 0 ? Optional.of(Integer.valueOf(s4)) : Optional.empty();
                                } catch (NumberFormatException e) {
                                    throw new ConfigException(e);
                                }
                            }
                            break;
                        case "dns":
                            {
                                try {
                                    for (String dns : LineEntry.listSeparator.split(value)) {
                                        try {
                                            // Each entry is first tried as an IP address. A
                                            // failure whose target is InetAddress and whose entry
                                            // matches hostnamePattern is caught just below, so a
                                            // host-name entry becomes a search domain rather than
                                            // an error.
                                            InetAddress server = DnsResolver.parse(dns);
                                            peerBuilder.dnsServers.add(server);
                                        } catch (AddressParseException e) {
                                            // Host names are kept as search domains; anything else is an error.
                                            if(e.targetClass != InetAddress.class || !DnsResolver.hostnamePattern.matcher(dns).matches()) {
                                                throw e;
                                            }
                                            peerBuilder.dnsSearchDomains.add(dns);
                                        }
                                    }
                                } catch (AddressParseException e) {
                                    throw new ConfigException(e);
                                }
                            }

                            break;
                        case "mtu":
                            try {
                                // Follows the same integer rule as jc: negative values throw and 0
                                // means unset.
                                int mtu = Integer.parseInt(value);

                                if (mtu < 0) {
                                    String.valueOf(mtu);
                                    throw new ConfigException(null);
                                }
                                peerBuilder.mtu = mtu != 0 ? Optional.of(Integer.valueOf(mtu)) : Optional.empty();
                            } catch (NumberFormatException e) {
                                throw new ConfigException(e);
                            }

                            break;
                        case "jmax":
                            try {
                                // Follows the same integer rule as jc.
                                int jmax = Integer.parseInt(value);

                                if (jmax < 0) {
                                    String.valueOf(jmax);
                                    throw new ConfigException(null);
                                }
                                peerBuilder.jmax = jmax != 0 ? Optional.of(Integer.valueOf(jmax)) : Optional.empty();
                            } catch (NumberFormatException e) {
                                throw new ConfigException(e);
                            }
                            break;
                        case "jmin":
                            try {
                                // Follows the same integer rule as jc.
                                int jmin = Integer.parseInt(value);

                                if (jmin < 0) {
                                    String.valueOf(jmin);
                                    throw new ConfigException(null);
                                }
                                peerBuilder.jmin = jmin != 0 ? Optional.of(Integer.valueOf(jmin)) : Optional.empty();
                            } catch (NumberFormatException e) {
                                throw new ConfigException(e);
                            }
                            break;
                        case "excludedapplications":
                            {
                                // Entries are appended rather than replacing earlier ones, so a
                                // repeated key extends the list.
                                String[] apps = LineEntry.listSeparator.split(value);
                                ArrayList appList = new ArrayList<>(apps.length);
                                for (String app : apps) {
                                    appList.add(app);
                                }
                                peerBuilder.excludedApplications.addAll(Collections.unmodifiableList(appList));
                            }
                            break;
                        case "includedapplications":
                            {
                                String[] apps = LineEntry.listSeparator.split(value);
                                ArrayList appList = new ArrayList<>(apps.length);
                                for (String app : apps) {
                                    appList.add(app);
                                }
                                peerBuilder.includedApplications.addAll(Collections.unmodifiableList(appList));
                            }
                            break;
                        case "headerprotectionkey":
                            {
                                // A non-blank value is trimmed and parsed as a key, and a parse
                                // failure becomes ConfigException; a blank value clears the field.
                                if (value == null || value.trim().isEmpty()) {
                                    peerBuilder.headerProtectionKey = Optional.empty();
                                } else {
                                    try {
                                        peerBuilder.headerProtectionKey = Optional.of(KeyParser.parse(value.trim()));
                                    } catch (KeyFormatException e) {
                                        throw new ConfigException(e);
                                    }
                                }
                            }
                            break;
                        case "contentpaddingaddition":
                            {
                                if (value == null || value.trim().isEmpty()) {
                                    peerBuilder.contentPaddingAddition = Optional.empty();
                                } else {
                                    peerBuilder.contentPaddingAddition = Optional.of(value.trim());
                                }
                            }
                            break;
                        case "listenport":
                            try {
                                // Ports must lie in 0 to 65535, so 65536 is rejected; 0 is stored
                                // as empty, meaning no fixed port.
                                int listenPort = Integer.parseInt(value);

                                if (listenPort < 0 || listenPort > 65535) {
                                    String.valueOf(listenPort);
                                    throw new ConfigException(null);
                                }
                                peerBuilder.listenPort = listenPort != 0 ? Optional.of(Integer.valueOf(listenPort)) : Optional.empty();
                            } catch (NumberFormatException e) {
                                throw new ConfigException(e);
                            }
                            break;
                        case "maxhandshakeattempts":
                            // This field and the timing and behaviour fields that follow keep the
                            // trimmed raw text; no numeric check happens here.
                            if (value ==   null || value.trim().isEmpty()) {
                                peerBuilder.maxHandshakeAttempts = Optional.empty();
                            } else {
                                peerBuilder.maxHandshakeAttempts = Optional.of(value.trim());
                            }
                            break;
                        case "keepalivetimeout":
                            if (value == null || value.trim().isEmpty()) {
                                peerBuilder.keepaliveTimeout = Optional.empty();
                            } else {
                                peerBuilder.keepaliveTimeout = Optional.of(value.trim());
                            }
                            break;
                        case "rekeyaftertime":
                            if (value == null || value.trim().isEmpty()) {
                                peerBuilder.rekeyAfterTime = Optional.empty();
                            } else {
                                peerBuilder.rekeyAfterTime = Optional.of(value.trim());
                            }
                            break;
                        case "rekeytimeout":
                            if (value ==   null || value.trim().isEmpty()) {
                                peerBuilder.rekeyTimeout = Optional.empty();
                            } else {
                                peerBuilder.rekeyTimeout = Optional.of(value.trim());
                            }
                            break;
                        case "disablecookies":
                            if (value ==   null || value.trim().isEmpty()) {
                                peerBuilder.disableCookies = Optional.empty();
                            } else {
                                peerBuilder.disableCookies = Optional.of(value.trim());
                            }
                            break;
                        case "randomtrailers":
                            if (value ==   null || value.trim().isEmpty()) {
                                peerBuilder.randomTrailers = Optional.empty();
                            } else {
                                peerBuilder.randomTrailers = Optional.of(value.trim());
                            }
                            break;
                        case "privatekey":
                            {
                                try {
                                    // The value is passed untrimmed, unlike headerprotectionkey. A
                                    // parse failure becomes ConfigException, and a successful
                                    // parse sets keyPair, which the check below requires.
                                    KeyParser privateKey = KeyParser.parse(value);
                                    peerBuilder.keyPair = new ConfigBuilder(privateKey);
                                } catch (KeyFormatException e) {
                                    throw new ConfigException(e);
                                }
                            }
                            break;
                        case "rejectaftertime":
                            if (value ==   null || value.trim().isEmpty()) {
                                peerBuilder.rejectAfterTime = Optional.empty();
                            } else {
                                peerBuilder.rejectAfterTime = Optional.of(value.trim());
                            }
                            break;
                        default:
                            throw new ConfigException(null);
                    }
                }


                // A private key is mandatory in the interface section.
                if(peerBuilder.keyPair == null)
                    throw new ConfigException(null);

                // Included and excluded application lists may not both be non-empty.
                if(!peerBuilder.includedApplications.isEmpty() && !peerBuilder.excludedApplications.isEmpty())
                    throw new ConfigException(null);

                // The interface config must be attached before ParseResult is built, because the
                // DNS and address checks below read it from the result.
                builder.interfaceConfig = new InterfaceConfig(peerBuilder);

                ParseResult result = new ParseResult(builder);
                // Exactly one peer is accepted; zero peers or two or more fail.
                if(result.peers.size() != 1)
                {
                    Errors.fail("Failed requirement.");
                    return null;
                }

                // The single peer must route both the IPv4 and the IPv6 default range.
                Set allowedIps = ((PeerConfig) CollectionHelpers.first(result.peers)).allowedIps;

                // This getClass call is a null check on the peer's allowed set.
                allowedIps.getClass();

                Iterable iterable = allowedIps;
                if (!((iterable instanceof Collection) && ((Collection) iterable).isEmpty())) {
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        IpNetwork network = (IpNetwork) iterator.next();
                        if (network.prefixLength == 0 && (network.address instanceof Inet4Address)) {
                            if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                                break;
                            }
                            Iterator v6Iterator = iterable.iterator();
                            while (v6Iterator.hasNext()) {
                                IpNetwork v6Network = (IpNetwork) v6Iterator.next();
                                if (v6Network.prefixLength == 0 && (v6Network.address instanceof Inet6Address)) {
                                    InterfaceConfig interfaceConfig = result.interfaceConfig;
                                    Set addresses = interfaceConfig.addresses;
                                    addresses.getClass();

                                    if (!addresses.isEmpty()) {
                                        Set dnsServers = interfaceConfig.dnsServers;
                                        dnsServers.getClass();
                                        if (!dnsServers.isEmpty()) {
                                            return result;
                                        }
                                    }
                                    Errors.fail("Failed requirement.");
                                    return null;
                                }
                            }
                            break;
                        }
                    }
                }
                Errors.fail("Failed requirement.");
                return null;
            }
            // Reached when the text length is outside the accepted range.
            Errors.fail("Failed requirement.");
            return null;
        } catch (Throwable thrown) {
            // Rethrows the caught exception as is, checked or not, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Kind 6 gives an EagerFlowSource; every other kind builds a CoroutineStateMachine over the
     * subscription count and wraps it in a SequenceAdapter.
     */
    @Override
    public FlowSource createSource(SourceOwner subscriptionCount) {
        switch (kind){
            default: {
                CoroutineStateMachine machine = new CoroutineStateMachine(subscriptionCount, null, (byte)24);
                return new SequenceAdapter(machine, (byte)0);
            }
            case 6:
                return new EagerFlowSource();
        }
    }

    /**
     * Kinds 6, 7 and 9 get fixed labels; all others fall back to Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 6:
                return "SharingStarted.Eagerly";
            case 7:
                return "SharingStarted.Lazily";
            case 9:
                return "ReusedSlotId";
        }
        return super.toString();
    }





    public NotificationControl(byte kind) {
        this.kind = kind;
    }

    /**
     * The marker parameter only selects this overload; it is not stored.
     */
    public NotificationControl(ConstructorMarker marker)
    {
        kind = 14;
    }

    /**
     * Returns false for every input, including null.
     */
    public boolean isBlank(CharSequence charSequence) {
        return false;
    }

    /**
     * Synchronized on this instance, so concurrent first calls on the same instance cannot each
     * generate and return a different UUID. Preferences are read from the application context in
     * private mode. apply writes in the background, so the freshly generated value is returned
     * from memory rather than re-read.
     */
    public synchronized String getToken(Context context) {

        var prefs = context.getApplicationContext().getSharedPreferences("notification-control", Context.MODE_PRIVATE);

        String token = prefs.getString("token", null);
        if (token == null) {
            var generated = UUID.randomUUID().toString();

            prefs.edit().putString("token", generated).apply();

            generated.getClass();
            return generated;
        }

        return token;
    }

    /**
     * Double-checked creation: the fast path reads the static field without locking, and the
     * locked path reads it again so that only one NotificationStore is created among callers
     * sharing this lock. The lock is this object, the same monitor used by getToken, getSettings
     * and getHelper.
     */
    public NotificationStore getCache(Context context) {
        context.getClass();

        var cache = NotificationStore.instance;

        if(cache != null)
        {
            return cache;
        }
        synchronized (this) {
            var current = NotificationStore.instance;
            if (current == null) {
                NotificationStore created = new NotificationStore(context);
                NotificationStore.instance = created;
                return created;
            }
            return current;
        }
    }

    /**
     * Uses the same double-checked creation as getCache, for SettingsRepository.
     */
    public SettingsRepository getSettings(Context context) {
        context.getClass();


        var settings = SettingsRepository.instance;

        if(settings != null)
        {
            return settings;
        }

        synchronized (this) {
            var current = SettingsRepository.instance;
            if (current == null) {
                SettingsRepository created = new SettingsRepository(context);
                SettingsRepository.instance = created;
                return created;
            }
            return current;
        }
    }

    /**
     * Uses the same double-checked creation as getCache, for ConnectionHelper.
     */
    public ConnectionHelper getHelper(Context context) {
        context.getClass();

        var helper = ConnectionHelper.instance;

        if(helper != null)
        {
            return helper;
        }

        synchronized (this) {
            var current = ConnectionHelper.instance;
            if (current == null) {
                ConnectionHelper created = new ConnectionHelper(context);
                ConnectionHelper.instance = created;
                return created;
            }
            return current;
        }
    }

    /**
     * Both the action and the token extra must match. getToken always yields a non-null token,
     * creating one if none is stored, so an intent without the extra is rejected.
     */
    public boolean isConnectFromNotification(MainActivity activity, Intent intent) {
        return Equality.areEqual(intent.getAction(), "com.sampleapp.client.CONNECT_FROM_NOTIFICATION") &&
                Equality.areEqual(intent.getStringExtra("sampleapp.notification.token"), getToken(activity));
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
