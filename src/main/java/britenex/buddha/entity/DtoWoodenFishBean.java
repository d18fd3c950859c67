/*
 * Has setters but no getters, so its values leave only as serialized fields. Province and city
 * come as id/name pairs, and the object written as JSON is the string PostChantBuddhaForNianzhu
 * expects.
 */
package britenex.buddha.entity;

/**
 * Posted knocks: propsId holds the count, the region fields are sent empty.
 */
public class DtoWoodenFishBean {
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int propsId;

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPropsId(int propsId) {
        this.propsId = propsId;
    }
}
