package shopserver;

/** The shop server's endpoints for the catalogue: categories and brands (CategoryBrand/CategoryList, BrandList) and the product lists (product/list/index). */
class CatalogueApi {
    static void register(ShopServer s) {
    }
}
