package melretix.mobilenumbertracker.model;

//one spinner row: a country's dialling code and its name
public class SpinnerModel {
    String code, name;

    public SpinnerModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
