package app.plugins;

import nodes.Comment;
import nodes.DeclarationNode;
import nodes.Document;
import nodes.Element;
import nodes.Node;
import nodes.NodeUtils;
import nodes.XmlDeclaration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.Validator;
import androidx.fragment.app.ObjectUtils;

import parser.ParseSettings;
import parser.Tag;
import parser.TreeBuilder;

import select.Elements;

import com.pritetix.mushaf.R;

import drawable.RoundedBitmapDrawableImpl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

import component.Parser;

import strings.StringFormats;

import theme.NightModeChecker;

import helper.ConnectionRequest;
import helper.DataUtil;
import helper.Response;

import internal.ControlledInputStream;

import errors.WrappedIOException;

/**
 * Shows one plugin_list_row per PluginInfo, with a network-loaded or packaged icon, a
 * locale-chosen name and an enabled state.
 */
public final class PluginListAdapter extends ArrayAdapter<PluginInfo> {
    public Context context;

    public int layoutResId;

    public PluginListAdapter(Context context, ArrayList<PluginInfo> pluginList) {
        super(context, R.layout.plugin_list_row, pluginList);
        this.context = context;
        this.layoutResId = R.layout.plugin_list_row;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout parameters declared on the row's root are not
            // applied.
            convertView = inflater.inflate(this.layoutResId, null);
        }

        final PluginInfo info = getItem(position);

        final ImageView imageView = convertView.findViewById(R.id.prImg);
        final TextView nameView = convertView.findViewById(R.id.txtName);

        // Only the presence of iconUrl matters here; the icon address is looked up again from the
        // package name each time a row is bound.
        if (info.iconUrl!=null)
        {
            // Network work must stay off the main thread, so the page fetch and bitmap decode run
            // on a new thread per bind.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String iconUrl = findPlayStoreIconUrl(info.packageName);
                        // An empty result from findPlayStoreIconUrl makes new URL throw
                        // MalformedURLException, which is caught below and leaves the image
                        // unchanged.
                        final Bitmap b = BitmapFactory.decodeStream(new URL(iconUrl).openConnection().getInputStream());
                        Resources res = context.getResources();
                       final RoundedBitmapDrawableImpl dr = new RoundedBitmapDrawableImpl(res, b);
                        // Radius is 6% of the bitmap width, e.g. a 512 px icon gets about 30.7 px
                        // corners.
                        dr.setCornerRadius(b.getWidth() * 0.06f);
                        // Views may only be changed on the main thread, so the result is posted to
                        // the main looper.
                        Handler mainHandler = new Handler(Looper.getMainLooper());

                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {

                                // Converts 13 dp to pixels, rounding to nearest: density 2.0 gives
                                // 26.5, which becomes 26.
                                int margin= (int) (13*context.getResources().getDisplayMetrics().density + 0.5f);
                                imageView.setPadding(margin,margin,margin,margin);
                                imageView.setImageDrawable(dr);
                            }
                        };
                        mainHandler.post(myRunnable);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();



        }
        else if (info.icon!=null){
            imageView.setImageDrawable(info.icon);
        }

            Locale locale = Locale.getDefault();
            // Only an Arabic default locale shows arabicName; every other language gets
            // englishName.
            if (locale.getLanguage().equals("ar"))
                nameView.setText(info.arabicName);
            else
                nameView.setText(info.englishName);
        // Disabled plugins are drawn at 70% opacity.
        convertView.setAlpha(info.enabled ? 1.0f : 0.7f);
       // Colour is set on every bind so recycled rows follow the current night mode.
       if (NightModeChecker.isNightMode(context)) {
            nameView.setTextColor(Color.WHITE);
        } else {
            nameView.setTextColor(Color.BLACK);
        }
        return convertView;

    }

    /**
     * Loads the app's Play Store page and returns the first image source hosted
     * on googleusercontent.com, or an empty string if there is none.
     */
    public static String findPlayStoreIconUrl(String packageName) throws IOException {
        // The package name is appended as given, without query encoding.
        String appUrl = StringFormats.concat("https://play.google.com/store/apps/details?id=", packageName);
        ConnectionRequest request = new ConnectionRequest();
        new Response();
        Validator.notEmpty(appUrl, "Must supply a valid URL");
        String encodedUrl;
        try {
            URL url = new URL(appUrl);
            try {
                // Spaces are escaped first because URI rejects them; toASCIIString then
                // percent-encodes non-ASCII characters. On failure the parsed URL is kept.
                String spaceEncoded = url.toExternalForm().replace(" ", "%20");
                String asciiUrl = new URI(spaceEncoded).toASCIIString();
                url = new URL(asciiUrl);
            } catch (URISyntaxException | MalformedURLException e) {
                // keep the URL as it was given
            }
            encodedUrl = url.toExternalForm();
        } catch (Exception e) {
            encodedUrl = appUrl;
        }
        try {
            request.url = new URL(encodedUrl);
        } catch (MalformedURLException e) {
            String message = StringFormats.concat("Malformed URL: ", appUrl);
            throw new IllegalArgumentException(message, e);
        }
        ObjectUtils.checkNotNull(1, "Method must not be null");
        request.method = 1;
        Response res = Response.execute(request, null);
        if (!res.executed) {
            throw new IllegalArgumentException("Request must be executed (with .execute(), .get(), or .post() before parsing response");
        }
        // A buffered body is rewrapped as a fresh stream so it can be parsed even if it was read
        // before.
        if (res.byteData != null) {
            byte[] bytes = res.byteData.array();
            res.bodyStream = new ByteArrayInputStream(bytes);
            res.inputStreamRead = false;
        }
        // The body can be parsed only once; the flag is set after parsing below.
        if (res.inputStreamRead) {
            throw new IllegalArgumentException("Input stream already read and parsed, cannot re-read.");
        }
        InputStream bodyStream = res.bodyStream;
        String charsetName = res.charset;
        String baseUri = res.url.toExternalForm();
        Parser htmlParser = ((ConnectionRequest) res.request).parser;
        Pattern charsetPattern = DataUtil.charsetPattern;
        String r="";
        Document doc;
        if (bodyStream != null) {
            int defaultSize = ControlledInputStream.defaultSize;
            ControlledInputStream input;
            if (bodyStream instanceof ControlledInputStream) {
                input = (ControlledInputStream) bodyStream;
            } else {
                input = new ControlledInputStream(bodyStream, 0);
            }
            // The mark limit must exceed the sniffed bytes plus the extra probe byte (5119 + 1),
            // or reset below would fail.
            input.mark(32768);
            // read the first bytes to sniff the charset
            int remaining = 5119;
            byte[] readBuffer = new byte[5119];
            ByteArrayOutputStream firstBytes = new ByteArrayOutputStream(5119);
            while (true) {
                int read = input.read(readBuffer);
                if (read == -1) {
                    break;
                }
                if (read >= remaining) {
                    firstBytes.write(readBuffer, 0, remaining);
                    break;
                }
                remaining -= read;
                firstBytes.write(readBuffer, 0, read);
            }
            ByteBuffer firstBuffer = ByteBuffer.wrap(firstBytes.toByteArray());
            // One more byte shows whether the whole body fit in the sniff buffer, which decides
            // below if the first parse can be kept.
            boolean fullyRead = input.read() == -1;
            input.reset();
            firstBuffer.mark();
            byte[] bom = new byte[4];
            // Bodies shorter than 4 bytes leave bom all zero, which matches none of the patterns,
            // so no BOM is assumed.
            if (firstBuffer.remaining() >= 4) {
                firstBuffer.get(bom);
                firstBuffer.rewind();
            }
            byte firstByte = bom[0];
            DataUtil.BomCharset bomCharset;
            // Bytes are signed: -2 is 0xFE, -1 is 0xFF. UTF-32 little-endian (FF FE 00 00) must be
            // tested before UTF-16, whose FF FE prefix it shares.
            if (firstByte == 0 && bom[1] == 0 && bom[2] == -2 && bom[3] == -1
                    || firstByte == -1 && bom[1] == -2 && bom[2] == 0 && bom[3] == 0) {
                bomCharset = new DataUtil.BomCharset("UTF-32", false);
            } else if (firstByte == -2 && bom[1] == -1 || firstByte == -1 && bom[1] == -2) {
                bomCharset = new DataUtil.BomCharset("UTF-16", false);
            } else if (firstByte == -17 && bom[1] == -69 && bom[2] == -65) {
                // Only the UTF-8 BOM is flagged, so the reader skips its decoded U+FEFF below.
                bomCharset = new DataUtil.BomCharset("UTF-8", true);
            } else {
                bomCharset = null;
            }
            // A BOM overrides any charset reported by the response.
            if (bomCharset != null) {
                charsetName = bomCharset.charset;
            }
            // With no charset known, the sniffed bytes are parsed as UTF-8 just to find a declared
            // charset.
            if (charsetName == null) {
                try {
                    CharBuffer decoded = Charset.forName("UTF-8").decode(firstBuffer);
                    if (decoded.hasArray()) {
                        CharArrayReader reader = new CharArrayReader(decoded.array());
                        doc = ((TreeBuilder) htmlParser.treeBuilder).parse(reader, baseUri, htmlParser);
                    } else {
                        String text = decoded.toString();
                        doc = ((TreeBuilder) htmlParser.treeBuilder).parse(new StringReader(text), baseUri, htmlParser);
                    }
                } catch (WrappedIOException e) {
                    // The tree builder wraps IO failures; the original IOException is rethrown.
                    throw (IOException) e.getCause();
                }
                // In each meta tag the http-equiv content type is checked before the charset
                // attribute; the first charset found wins.
                Iterator<Element> metaIterator = doc.select("meta[http-equiv=content-type], meta[charset]").iterator();
                String foundCharset = null;
                while (metaIterator.hasNext()) {
                    Node meta = metaIterator.next();
                    if (meta.hasAttr("http-equiv")) {
                        foundCharset = DataUtil.getCharsetFromContentType(meta.attr("content"));
                    }
                    if (foundCharset == null && meta.hasAttr("charset")) {
                        foundCharset = meta.attr("charset");
                    }
                    if (foundCharset != null) {
                        break;
                    }
                }
                // Falls back to an XML declaration's encoding, also when the parser kept the
                // declaration as a comment.
                if (foundCharset == null && doc.childNodeSize() > 0) {
                    Node firstChild = doc.ensureChildNodes().get(0);
                    DeclarationNode declaration;
                    if (firstChild instanceof XmlDeclaration) {
                        declaration = (XmlDeclaration) firstChild;
                    } else if (firstChild instanceof Comment) {
                        Comment comment = (Comment) firstChild;
                        if (comment.isXmlDeclaration()) {
                            declaration = comment.asXmlDeclaration();
                        } else {
                            declaration = null;
                        }
                    } else {
                        declaration = null;
                    }
                    if (declaration != null && declaration.name().equalsIgnoreCase("xml")) {
                        foundCharset = declaration.attr("encoding");
                    }
                }
                String validCharset = DataUtil.validateCharset(foundCharset);
                // A missing, invalid or UTF-8 charset keeps the first parse only if the whole body
                // fitted in the sniff buffer; any other charset forces a full reparse, with quotes
                // stripped.
                if (validCharset == null || validCharset.equalsIgnoreCase("UTF-8")) {
                    if (!fullyRead) {
                        doc = null;
                    }
                } else {
                    charsetName = validCharset.trim().replaceAll("[\"']", "");
                    doc = null;
                }
            } else {
                // A charset from the response or BOM must not be empty, and the sniff parse is
                // skipped.
                Validator.notEmpty(charsetName, "Must set charset arg to character set of file to parse. Set to null to attempt to detect from HTML");
                doc = null;
            }
            // Full parse of the reset stream, defaulting to UTF-8.
            if (doc == null) {
                // parse the whole stream with the detected charset
                if (charsetName == null) {
                    charsetName = "UTF-8";
                }
                InputStreamReader streamReader = new InputStreamReader(input, charsetName);
                BufferedReader reader = new BufferedReader(streamReader, 32768);
                if (bomCharset != null && bomCharset.offset) {
                    Validator.isTrue(reader.skip(1L) == 1L);
                }
                try {
                    doc = ((TreeBuilder) htmlParser.treeBuilder).parse(reader, baseUri, htmlParser);
                } catch (WrappedIOException e) {
                    throw (IOException) e.getCause();
                }
                Charset charset = Charset.forName(charsetName);
                doc.outputSettings.charset = charset;
                // For a charset that cannot encode, output switches to UTF-8 and the document's
                // declared charset is rewritten to match: meta tags in one syntax, the XML
                // declaration in the other.
                if (!charset.canEncode()) {
                    Charset utf8 = Charset.forName("UTF-8");
                    Document.OutputSettings settings = doc.outputSettings;
                    settings.charset = utf8;
                    int syntax = settings.syntax;
                    if (syntax == 1) {
                        Elements metaCharsets = doc.select("meta[charset]");
                        Node metaCharset;
                        if (metaCharsets.isEmpty()) {
                            metaCharset = null;
                        } else {
                            metaCharset = metaCharsets.get(0);
                        }
                        if (metaCharset != null) {
                            metaCharset.attr("charset", doc.outputSettings.charset.displayName());
                        } else {
                            Element head = Document.headOf(doc);
                            if (head != null) {
                                Tag metaTag = Tag.valueOf("meta", (ParseSettings) NodeUtils.parser(head).settings);
                                String headBaseUri = head.baseUri();
                                Node meta = new Element(metaTag, headBaseUri, null);
                                head.appendChild(meta);
                                meta.attr("charset", doc.outputSettings.charset.displayName());
                            }
                        }
                        // meta name=charset tags are dropped so they cannot contradict the
                        // rewritten charset.
                        Iterator<Element> namedCharsets = doc.select("meta[name=charset]").iterator();
                        while (namedCharsets.hasNext()) {
                            namedCharsets.next().remove();
                        }
                    } else if (syntax == 2) {
                        Node firstChild = Collections.unmodifiableList(doc.ensureChildNodes()).get(0);
                        DeclarationNode declaration;
                        if (firstChild instanceof XmlDeclaration) {
                            DeclarationNode existing = (XmlDeclaration) firstChild;
                            if (existing.name().equals("xml")) {
                                existing.attr("encoding", doc.outputSettings.charset.displayName());
                                if (existing.attr("version") != null) {
                                    existing.attr("version", "1.0");
                                }
                            } else {
                                declaration = new XmlDeclaration("xml", false);
                                declaration.attr("version", "1.0");
                                declaration.attr("encoding", doc.outputSettings.charset.displayName());
                                doc.addChildren(0, declaration);
                            }
                        } else {
                            declaration = new XmlDeclaration("xml", false);
                            declaration.attr("version", "1.0");
                            declaration.attr("encoding", doc.outputSettings.charset.displayName());
                            doc.addChildren(0, declaration);
                        }
                    }
                }
            }
            input.close();
        } else {
            // Without a body the result is an empty document, which yields an empty string below.
            doc = new Document(baseUri);
        }
        // Records the charset actually used and marks the body consumed so a second parse is
        // refused.
        res.charset = doc.outputSettings.charset.name();
        res.inputStreamRead = true;
        res.safeClose();
        Elements elements=doc.select("img");
        for(Element e:elements){
            System.out.println(e.attr("src"));

            // Returns the first img src hosted on googleusercontent.com, or an empty string if
            // none is found.
            if(e.attr("src").contains("googleusercontent.com")) {
                r=e.attr("src");
                break;
            }
        }

        return r;
    }

}
