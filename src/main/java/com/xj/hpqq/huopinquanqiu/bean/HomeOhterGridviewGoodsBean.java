/*
 * Holds a two-part result: a ProductsBean with an Offset, a Total and a list of product
 * ResultsBean entries, and a separate list of CategoriesBean entries. Every method is a plain
 * getter or setter that stores or returns the field as given, with no checks, copies or derived
 * values. The nested types are static, so each can be built and filled on its own and then
 * attached through the outer setters. The setters do not depend on one another, so they can be
 * called in any order.
 */
package com.xj.hpqq.huopinquanqiu.bean;

import java.util.ArrayList;

public class HomeOhterGridviewGoodsBean {

    /**
     * Null until setProducts is called. getProducts then returns that same object, so a caller
     * that reads through it without a null check fails on a fresh instance.
     */
    private ProductsBean Products;
    /**
     * Declared as ArrayList rather than List, so setCategories accepts only an ArrayList or a
     * subclass. The getter hands back the stored list itself, so adding to it changes this
     * object's contents.
     */
    private ArrayList<CategoriesBean> Categories;

    public ProductsBean getProducts() {
        return Products;
    }

    public void setProducts(ProductsBean Products) {
        this.Products = Products;
    }

    public ArrayList<CategoriesBean> getCategories() {
        return Categories;
    }

    public void setCategories(ArrayList<CategoriesBean> Categories) {
        this.Categories = Categories;
    }



  /**
   * Static nested class: it holds no reference to an enclosing HomeOhterGridviewGoodsBean and can
   * be created on its own before being passed to setProducts.
   */
  public static class ProductsBean {

    /**
     * Offset and Total are stored exactly as set and are never compared with Results, so Total may
     * differ from Results.size(). Both read 0 until set.
     */
    private int Offset;
    private int Total;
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

    /**
     * Shares its simple name with MallInfoBean.ResultsBean, so code that uses both must name each
     * one through its outer class.
     */
    public static class ResultsBean {

      private int Id;
      private String ImgUrl;
      private String Name;
      private boolean IsDisplay;
      /**
       * The three prices are independent doubles with no rule linking them. As binary floating
       * point, sums of them can drift; for example, 0.1 + 0.2 gives 0.30000000000000004.
       */
      private double Price;
      private double ProductPrice;
      private double MarketPrice;
      private int Stock;
      private int TotalStock;
      private int GroupSellCount;
      private int SellCount;
      private boolean PreSell;
      private int MallId;
      /**
       * Holds boxed Integer values, so an element may be null. Unboxing such an element into an
       * int throws NullPointerException.
       */
      private ArrayList<Integer> ChildCategoryIds;
      /**
       * Starts at -1.0 instead of the default 0.0, so a reader can tell a price that was never set
       * (-1.0) from a real zero. The setter can overwrite it with any value, including -1.0
       * itself.
       */
      private double NewbornPrice = -1.0d;

      public double getNewbornPrice() {
        return NewbornPrice;
      }

      /**
       * The parameter differs from the field only by case, and Java treats these as different
       * names, so the assignment reaches the field without this. Renaming the parameter to
       * NewbornPrice without adding this. would leave the field unchanged.
       */
      public void setNewbornPrice(double newbornPrice) {
        NewbornPrice = newbornPrice;
      }

      public int getId() {
        return Id;
      }

      public void setId(int Id) {
        this.Id = Id;
      }

      public String getImgUrl() {
        return ImgUrl;
      }

      public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
      }

      public String getName() {
        return Name;
      }

      public void setName(String Name) {
        this.Name = Name;
      }

      /**
       * The getter name adds the boolean is prefix to the field name IsDisplay, which gives
       * isIsDisplay. The same doubling appears for IsDisplay and IsHot in CategoriesBean.
       */
      public boolean isIsDisplay() {
        return IsDisplay;
      }

      public void setIsDisplay(boolean IsDisplay) {
        this.IsDisplay = IsDisplay;
      }

      public double getPrice() {
        return Price;
      }

      public void setPrice(double Price) {
        this.Price = Price;
      }

      public double getProductPrice() {
        return ProductPrice;
      }

      public void setProductPrice(double ProductPrice) {
        this.ProductPrice = ProductPrice;
      }

      public double getMarketPrice() {
        return MarketPrice;
      }

      public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
      }

      public int getStock() {
        return Stock;
      }

      public void setStock(int Stock) {
        this.Stock = Stock;
      }

      public int getTotalStock() {
        return TotalStock;
      }

      public void setTotalStock(int TotalStock) {
        this.TotalStock = TotalStock;
      }

      public int getGroupSellCount() {
        return GroupSellCount;
      }

      public void setGroupSellCount(int GroupSellCount) {
        this.GroupSellCount = GroupSellCount;
      }

      public int getSellCount() {
        return SellCount;
      }

      public void setSellCount(int SellCount) {
        this.SellCount = SellCount;
      }

      public boolean isPreSell() {
        return PreSell;
      }

      public void setPreSell(boolean PreSell) {
        this.PreSell = PreSell;
      }

      public int getMallId() {
        return MallId;
      }

      public void setMallId(int MallId) {
        this.MallId = MallId;
      }

      public ArrayList<Integer> getChildCategoryIds() {
        return ChildCategoryIds;
      }

      public void setChildCategoryIds(ArrayList<Integer> ChildCategoryIds) {
        this.ChildCategoryIds = ChildCategoryIds;
      }

    }
  }

    public static class CategoriesBean {

        private String CategoryName;
        private int Id;
        private boolean IsDisplay;
        private int DisplayOrder;
        private int ParentId;
        private String AddTime;
        /**
         * The only field in this class spelled in lower case; its accessors are getTag and setTag.
         */
        private int tag;
        private String PicUrl;
        private String Description;
        private boolean IsHot;
        private int ProCount;
        /**
         * ServiceRate is an int, so it cannot hold a fractional value, and nothing here limits its
         * range.
         */
        private int ServiceRate;
        /**
         * Delstatus, IsDisplay and IsHot all read false until set, so an unset flag cannot be told
         * apart from an explicit false. Nothing here ties ParentId to the Id of another entry in
         * Categories.
         */
        private boolean Delstatus;
        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public boolean isIsDisplay() {
            return IsDisplay;
        }

        public void setIsDisplay(boolean IsDisplay) {
            this.IsDisplay = IsDisplay;
        }

        public int getDisplayOrder() {
            return DisplayOrder;
        }

        public void setDisplayOrder(int DisplayOrder) {
            this.DisplayOrder = DisplayOrder;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int ParentId) {
            this.ParentId = ParentId;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public boolean isIsHot() {
            return IsHot;
        }

        public void setIsHot(boolean IsHot) {
            this.IsHot = IsHot;
        }

        public int getProCount() {
            return ProCount;
        }

        public void setProCount(int ProCount) {
            this.ProCount = ProCount;
        }

        public int getServiceRate() {
            return ServiceRate;
        }

        public void setServiceRate(int ServiceRate) {
            this.ServiceRate = ServiceRate;
        }


        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public boolean isDelstatus() {
            return Delstatus;
        }

        public void setDelstatus(boolean delstatus) {
            Delstatus = delstatus;
        }
    }
}
