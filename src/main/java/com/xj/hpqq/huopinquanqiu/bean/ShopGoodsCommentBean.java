/*
 * Holds a batch of comment records as plain mutable data: an int offset and an int total beside an
 * ArrayList of ResultsBean entries. Each entry carries ids, the comment text, a float star value,
 * a check state with its time and employee id, a nick name, a head image URL and a list of image
 * URLs. Offset and Total are stored as given and never compared with the list's size, so they need
 * not match it. ResultsBean is static, so entries can be built without an outer instance.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsCommentBean {

    private int Offset;
    private int Total;
    /**
     * The field is declared as the concrete ArrayList, so setResults accepts only an ArrayList and
     * not any other List. The getter returns that same instance.
     */
    private ArrayList<ResultsBean> Results;

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int Offset) {
        this.Offset = Offset;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public ArrayList<ResultsBean> getResults() {
        return Results;
    }

    public void setResults(ArrayList<ResultsBean> Results) {
        this.Results = Results;
    }

    public static class ResultsBean {

        private int MallId;
        private int ProductId;
        private String DPContent;
        private String HeadUrl;
        private int DPSource;
        /**
         * DPStar is a float, so 4.5 is held exactly while 4.1 is only approximated. Compare star
         * values with a tolerance rather than with ==.
         */
        private float DPStar;
        private int CustomerId;
        private int CheckState;
        private String NikName;
        private String CheckTime;
        private int CheckEmployeeId;
        private int RelationId;
        private String ProductName;
        private int Id;
        private String AddTime;
        /**
         * Delstatus is false until setDelstatus runs.
         */
        private boolean Delstatus;
        /**
         * The list is typed with a wildcard, so elements read back as Object and nothing but null
         * can be added through this type. Callers must cast each element before using it.
         */
        private List<?> ImgUrls;

        public int getMallId() {
            return MallId;
        }

        public void setMallId(int MallId) {
            this.MallId = MallId;
        }

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public String getDPContent() {
            return DPContent;
        }

        public void setDPContent(String DPContent) {
            this.DPContent = DPContent;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        /**
         * The parameter differs from the field only in its first letter's case, so assigning
         * HeadUrl writes the field without needing this.
         */
        public void setHeadUrl(String headUrl) {
            HeadUrl = headUrl;
        }

        public int getDPSource() {
            return DPSource;
        }

        public void setDPSource(int DPSource) {
            this.DPSource = DPSource;
        }

        public float getDPStar() {
            return DPStar;
        }

        public void setDPStar(float DPStar) {
            this.DPStar = DPStar;
        }

        public int getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(int CustomerId) {
            this.CustomerId = CustomerId;
        }

        public int getCheckState() {
            return CheckState;
        }

        public void setCheckState(int CheckState) {
            this.CheckState = CheckState;
        }

        public String getNikName() {
            return NikName;
        }

        public void setNikName(String NikName) {
            this.NikName = NikName;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String CheckTime) {
            this.CheckTime = CheckTime;
        }

        public int getCheckEmployeeId() {
            return CheckEmployeeId;
        }

        public void setCheckEmployeeId(int CheckEmployeeId) {
            this.CheckEmployeeId = CheckEmployeeId;
        }

        public int getRelationId() {
            return RelationId;
        }

        public void setRelationId(int RelationId) {
            this.RelationId = RelationId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public boolean isDelstatus() {
            return Delstatus;
        }

        public void setDelstatus(boolean Delstatus) {
            this.Delstatus = Delstatus;
        }

        public List<?> getImgUrls() {
            return ImgUrls;
        }

        public void setImgUrls(List<?> ImgUrls) {
            this.ImgUrls = ImgUrls;
        }
    }
}
