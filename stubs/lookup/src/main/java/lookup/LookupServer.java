// Stand-in for the number lookup service that JasonApiActivity asks: it answers from libphonenumber.
// Location and carrier stay empty, since libphonenumber's geocoder and carrier data are not served here.
package lookup;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LookupServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            byte[] body = answer(query.getOrDefault("number", ""), query.getOrDefault("country", ""))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("lookup stand-in on http://localhost:" + port + "/lookup");
    }

    static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** The region whose English name or ISO3 code is the country, as the spinner gives it; else unknown. */
    static String region(String country) {
        String wanted = country.trim();
        for (String code : Locale.getISOCountries()) {
            Locale locale = new Locale("", code);
            if (locale.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(wanted)
                    || locale.getISO3Country().equalsIgnoreCase(wanted)) {
                return code;
            }
        }
        return "ZZ";
    }

    static String answer(String number, String country) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            PhoneNumber parsed = util.parse(number, region(country));
            String regionCode = util.getRegionCodeForNumber(parsed);
            return json(util.isValidNumber(parsed), util.format(parsed, PhoneNumberFormat.NATIONAL),
                    util.format(parsed, PhoneNumberFormat.INTERNATIONAL),
                    regionCode == null ? "" : new Locale("", regionCode).getDisplayCountry(Locale.ENGLISH),
                    util.getNumberType(parsed).name().toLowerCase(Locale.ROOT));
        } catch (NumberParseException e) {
            return json(false, "", "", "", "");
        }
    }

    static String json(boolean valid, String local, String international, String countryName, String lineType) {
        return String.format("{\"valid\":%b,\"local_format\":\"%s\",\"international_format\":\"%s\","
                        + "\"country_name\":\"%s\",\"location\":\"\",\"carrier\":\"\",\"line_type\":\"%s\"}",
                valid, quote(local), quote(international), quote(countryName), quote(lineType));
    }

    static String quote(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
