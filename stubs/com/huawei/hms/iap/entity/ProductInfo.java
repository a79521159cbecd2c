package com.huawei.hms.iap.entity;

/** Stand-in for a product of the Huawei store. */
public class ProductInfo {
    private final String productId;
    private final int priceType;
    private final String productName;
    private final String productDesc;
    private final String currency;
    private final long microsPrice;

    public ProductInfo(String productId, int priceType, String productName, String productDesc, String currency, long microsPrice) {
        this.productId = productId;
        this.priceType = priceType;
        this.productName = productName;
        this.productDesc = productDesc;
        this.currency = currency;
        this.microsPrice = microsPrice;
    }

    public String getProductId() {
        return productId;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Always null in this stub, even for a subscription with a trial.
     */
    public String getSubFreeTrialPeriod() {
        return null;
    }

    public String getSubSpecialPrice() {
        return null;
    }

    /**
     * Built here from the currency code and micros over a million, to two places: EUR with 1990000
     * gives EUR 1.99.
     */
    public String getPrice() {
        return String.format(java.util.Locale.ROOT, "%s %.2f", currency, microsPrice / 1000000.0);
    }

    public String getCurrency() {
        return currency;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }
}
