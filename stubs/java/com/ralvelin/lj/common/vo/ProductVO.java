package com.ralvelin.lj.common.vo;

import java.math.BigDecimal;
import java.util.List;

/** Stand-in for the maker's client library: a product on sale, with its price and features. */
public class ProductVO {
    private String id;
    private String title;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;
    private boolean checked;

    public ProductVO(String id, String title, BigDecimal price, List<ProductFeatureVO> productFeatures) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.productFeatures = productFeatures;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
