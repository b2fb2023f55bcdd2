/*
 * Holds one phone number's lookup details, set once by the constructor and read back through
 * getters; no method here changes them afterwards.
 */
package melretix.mobilenumbertracker.model;

//simple pojo class to hold details
public class Pojo {
    String countryName,location,carrier,line_type,localFormat,intlFormat;
    boolean valid;

    /**
     * Parameters run countryName, location, carrier, line_type, valid, localFormat, unlike the
     * field declaration order, so positional callers must follow this signature.
     */
    public Pojo(String countryName, String location, String carrier, String line_type, boolean valid, String localFormat) {
        this.countryName = countryName;
        this.location = location;
        this.carrier = carrier;
        this.line_type = line_type;
        // Stored as given; no validation happens here.
        this.valid = valid;
        this.localFormat = localFormat;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLocation() {
        return location;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getLine_type() {
        return line_type;
    }

    public boolean getValid() {
        return valid;
    }

    public String getLocalFormat() {
        return localFormat;
    }

    public String getIntlFormat() {
        return intlFormat;
    }
}
