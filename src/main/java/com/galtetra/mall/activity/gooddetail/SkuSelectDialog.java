/*
 * Bottom-sheet dialog where the user picks a product SKU and a quantity, then adds it to the cart,
 * edits an existing cart line or starts an order. Data arrives either through bindProduct or
 * through loadSkuList. loadSkuList chains two requests, converts the results into Sku objects and
 * then calls bindProduct. SkuSelectView callbacks, the increase/decrease buttons and the quantity
 * field all update the shared selectedSku and quantity text. updateQuantityButtons keeps the
 * buttons consistent with the stock. actionType, set before show, decides what the confirm button
 * does and whether the add-cart button is visible. Results go back to the caller through
 * SkuSelectionListener.
 */
package com.galtetra.mall.activity.gooddetail;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.entity.AddressListEntity;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.SkuBaseBinding;
import com.galtetra.mall.entity.ActivityInfo;
import com.galtetra.mall.entity.BannerItem;
import com.galtetra.mall.entity.GoodsDetail;
import com.galtetra.mall.entity.ProductSkuEntity;
import com.galtetra.mall.entity.ProductSkuInfo;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.sku.bean.Sku;
import com.galtetra.mall.view.sku.bean.SkuAttribute;
import com.galtetra.mall.view.sku.view.OnSkuListener;

import java.util.ArrayList;
import java.util.List;

public class SkuSelectDialog extends Dialog {
    /**
     * Inflated in the constructor and package-visible because QuantityIncreaseListener reads and
     * writes its quantity field.
     */
    SkuBaseBinding binding;
    private List<Sku> skus;
    private ProductSkuInfo product;
    private String priceFormat, stockFormat;
    private Context context;
    /**
     * Initial quantity written into the field by bindProduct and compared against the current text
     * in isSkuChanged. It is replaced only by setSelectedSku.
     */
    private int quantity = 1;
    private SkuSelectionListener listener;
    /**
     * Null while some attribute is unselected. Both the dialog and QuantityIncreaseListener check
     * it before using stock.
     */
    Sku selectedSku;
    /**
     * Set only by setSelectedSku. It is the SKU the cart line started with, and it lets editCart
     * skip a request when nothing changed.
     */
    private Sku lastSku;
    /**
     * Identifier passed to updateCartQuantity when editing a cart line.
     */
    private int sourceId;
    /**
     * One of the string keys handled in onConfirmClick. Any other value makes the confirm button
     * do nothing.
     */
    private String actionType = "ADD_CART_ONLY";
    /**
     * Used only for ADD_ORDER_GROUP_ACTIVE orders, and only when it is non-null.
     */
    private ActivityInfo groupActive;

    public SkuSelectDialog(@NonNull Context context) {
        this(context, R.style.bottom_dialog);
    }

    public SkuSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public SkuSelectDialog setActionType(String actionType) {
        this.actionType = actionType;
        return this;
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mall_dialog_sku_select
                , null, false);
        setContentView(binding.getRoot());
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.decreaseButton.setOnClickListener(this::onDecreaseClick);
        // This listener is a separate class so its clicks can pass through the anti-shake aspect.
        binding.increaseButton.setOnClickListener(new QuantityIncreaseListener(this));
        binding.quantityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action with a chosen SKU is handled. The typed value is clamped to
                // the range 1 to stock. With stock 3, typing 7 gives "3" and typing 0 gives "1".
                if (actionId == EditorInfo.IME_ACTION_DONE && selectedSku != null)
                {
                    String text = binding.quantityInput.getText().toString();
                    if (TextUtils.isEmpty(text))
                        return false;
                    int qty = Integer.parseInt(text);
                    if(qty <=1) {
                        binding.quantityInput.setText("1");
                        binding.quantityInput.setSelection(1);
                        updateQuantityButtons(1);
                    }else if(qty >= selectedSku.getStockQuantity()) {
                        String num = String.valueOf(selectedSku.getStockQuantity());
                        binding.quantityInput.setText(num);
                        binding.quantityInput.setSelection(num.length());
                        updateQuantityButtons(selectedSku.getStockQuantity());
                    }else{
                        binding.quantityInput.setSelection(text.length());
                        updateQuantityButtons(qty);
                    }
                }
                // Returning false leaves the IME's default Done handling in place.
                return false;
            }
        });
        binding.skuSelectView.setListener(new OnSkuListener() {
            @Override
            public void onAttributeUnselected(SkuAttribute value) {
                // Falls back to product-level data. The image URL here is the one onProductLoaded
                // stores through setPrice. The attribute callbacks need bindProduct to have set
                // product and stockFormat first.
                selectedSku = null;
                //load main image
                ImageLoader.builder().setUrl(product.getPrice()).into(binding.skuImage).roundedCorners(5).setContext(getContext()).build().loadBitmap();
                //load stock quantity
                binding.stockText.setText(String.format(stockFormat, product.getStock()));
                //title
                String name = binding.skuSelectView.getAllUnelectedAttributeName();
                binding.selectionText.setText("请选择：" + name);
                if (listener != null) listener.onSummaryChanged(binding.selectionText.getText().toString().trim());
                //button
                String text = binding.quantityInput.getText().toString();
                // An empty field is treated as 0. With selectedSku null, all quantity controls are
                // disabled either way.
                if (!TextUtils.isEmpty(text))
                    updateQuantityButtons(Integer.valueOf(text));
                else
                    updateQuantityButtons(0);
            }
            @Override
            public void onAttributeSelected(SkuAttribute value) {
                String name = binding.skuSelectView.getAllUnelectedAttributeName();
                binding.selectionText.setText("请选择：" + name);
                if (listener != null) listener.onSummaryChanged(binding.selectionText.getText().toString().trim());
            }

            @Override
            public void onSkuSelected(Sku sku) {
                selectedSku = sku;
                //load main image
                ImageLoader.builder().setUrl(sku.getMainImage()).into(binding.skuImage).roundedCorners(5).setContext(getContext()).build().loadBitmap();
                //title
                List<SkuAttribute> attrValues = selectedSku.getAttributes();
                StringBuilder attrStrings = new StringBuilder();
                for (int i = 0; i < attrValues.size(); i++) {
                    if (i != 0) {
                        attrStrings.append("　");
                    }
                    attrStrings.append("\"" + attrValues.get(i).getValue() + "\"");
                }
                binding.selectionText.setText("已选：" + attrStrings.toString());
                if (listener != null) listener.onSummaryChanged(binding.selectionText.getText().toString().trim());
                //stock
                binding.stockText.setText(String.format(stockFormat, selectedSku.getStockQuantity()));
                binding.priceText.setText(String.format(priceFormat, selectedSku.getSellingPrice()));
                //button
                String text = binding.quantityInput.getText().toString();
                if (!TextUtils.isEmpty(text))
                    updateQuantityButtons(Integer.valueOf(text));
                else
                    updateQuantityButtons(0);
            }
        });
        // In ADD_CART_AND_ORDER mode, show replaces this listener with onAddClick. In any other
        // mode the button is hidden.
        binding.addCartButton.setOnClickListener(this::onAddCartAndOrderClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onDecreaseClick(View v) {
        String text = binding.quantityInput.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        int qty = Integer.parseInt(text);
        if (qty > 1) {
            qty -= 1;
            String num = String.valueOf(qty);
            binding.quantityInput.setText(num);
            binding.quantityInput.setSelection(num.length());
            updateQuantityButtons(qty);
        }
    }

    private void onAddCartAndOrderClick(View v) {
        if (actionType.equals("ADD_CART_AND_ORDER"))
            addToCart();
    }

    /**
     * The string is first mapped to a number, then dispatched. The three order modes all go
     * through the address lookup, which then opens the order flow.
     */
    private void onConfirmClick(View v) {
        int action;
        switch (actionType) {
            case "ADD_CART_ONLY":
                action = 0;
                break;
            case "ADD_ORDER_ONLY":
                action = 1;
                break;
            case "ADD_CART_AND_ORDER":
                action = 2;
                break;
            case "ADD_ORDER_GROUP_ACTIVE":
                action = 3;
                break;
            case "EDIT_CART_ONLY":
                action = 4;
                break;
            default:
                action = -1;
        }
        switch (action) {
            case 0:
                addToCart();
                break;
            case 1:
            case 2:
            case 3:
                requestAddresses();
                break;
            case 4:
                editCart();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a hint and returns false while some attributes are still unselected.
     */
    private boolean isSelectionValid() {
        // Incomplete selection is detected by the 请选择 prefix that the attribute callbacks and
        // bindProduct write. The toast drops the full-width colon and any commas, so 请选择：颜色 shows
        // as 请选择颜色.
        String name = binding.selectionText.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && name.contains("请选择")) {
            ToastUtils.showShort(name.replaceAll("：", "").replaceAll(",",""));
            return false;
        }
        return true;
    }

    /**
     * Adds to the cart only when every attribute is chosen and the quantity is between 1 and the
     * selected SKU's stock.
     */
    public void addToCart() {
        if (!isSelectionValid())
            return;
        String text = binding.quantityInput.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        int quantity = Integer.parseInt(text);
        if (quantity <= 0 || quantity > selectedSku.getStockQuantity()) {
            Toast.makeText(getContext(), "商品数量超出库存，请修改数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // The product id is read back from the name field, where onProductLoaded stores it as a
        // string. A null name or SKU id is sent as 0. The snap id is parsed without a fallback.
        MallApi.addCartItem(getContext(), Integer.parseInt(product.getName() == null ? "0" : product.getName()), quantity, Integer.parseInt(selectedSku.getId() != null ? selectedSku.getId() : "0"), product.getSold(), Integer.parseInt(selectedSku.getSnapId()),new Callback() {
            @Override
            public void callBack(boolean isSuc, Object obj) {
                // The callback only reports success to the listener and shows a toast. The dialog
                // has already been dismissed by then.
                handleResult(isSuc, (String) obj);
            }

            public void handleResult(boolean isSuc, String strData) {
                if (!isSuc) {
                    return;
                }
                if (listener != null){
                    listener.onAddedToCart(selectedSku, quantity);
                    listener.onSummaryChanged(binding.selectionText.getText().toString().trim());}
                ToastUtils.showShort("加入购物车成功");
            }
        });
        // The dialog closes right after the request is sent, without waiting for the result.
        dismiss();
    }

    /**
     * Updates an existing cart line. If the SKU and quantity match what setSelectedSku supplied,
     * the dialog just closes without a request.
     */
    public void editCart() {
        if (!isSelectionValid())
            return;
        if (!isSkuChanged()) {
            dismiss();
            return;
        }
        String text = binding.quantityInput.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        int quantity = Integer.parseInt(text);
        // A listener is required because a successful result is reported only through it.
        if (listener == null || quantity <= 0 || quantity > selectedSku.getStockQuantity()) {
            return;
        }
        MallApi.updateCartQuantity(getContext(), sourceId, quantity, Integer.parseInt(selectedSku.getId() == null ? "0" : selectedSku.getId()), (isSuc, strData) -> onEditCartResult(quantity, isSuc, strData));
    }

    private void onEditCartResult(int quantity, boolean isSuc, String strData) {
        if (!isSuc) {
            ToastUtils.showShort("加入购物车失败");
            return;
        }
        JSONObject jo = (JSONObject) JSONObject.parse(strData);
        // When the server flags is_excess, the dialog stays open with a stock warning. Otherwise
        // the listener is told about the change and the dialog closes.
        if (jo.getBoolean("is_excess")) {
            ToastUtils.showShort("超过商品库存数量");
            return;
        } else {
            listener.onAddedToCart(selectedSku, quantity);
            dismiss();
        }
    }

    public void requestAddresses() {
        if (!isSelectionValid())
            return;
        // A quantity above the stock goes on: the confirm page lists it with the goods that cannot
        // be bought.
        if (getQuantity() <= 0) {
            Toast.makeText(getContext(), "商品数量超出库存，请修改数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first page of up to 20 addresses is requested. submitOrder uses the first
        // address on it.
        MallApi.getAddressList(getContext(), 1, 20, (isSuc, data) -> onAddressesLoaded(isSuc, data));
    }

    private void onAddressesLoaded(boolean isSuc, AddressListEntity data) {
        if (!isSuc) {
            // On failure the dialog stays open and nothing is shown.
            return;
        }
        submitOrder(data);
        dismiss();
    }

    /**
     * Builds a one-product order from the selected SKU and the quantity field. Without any
     * address, it opens the address editor with the order as JSON. Otherwise it opens the confirm
     * page.
     */
    public void submitOrder(AddressListEntity data) {
        OrderConfirmDetailEntity entity = new OrderConfirmDetailEntity();
        List<OrderConfirmDetailEntity.OrderProductsBean> beans = new ArrayList<>();
        if (data.getAddress_list() != null && data.getAddress_list().size() > 0)
            entity.setUser_addr_id(data.getAddress_list().get(0).getId());
        entity.setIs_shopping_car(true);
        entity.setOrder_products(beans);
        OrderConfirmDetailEntity.OrderProductsBean orderBean = new OrderConfirmDetailEntity.OrderProductsBean();
        orderBean.setSku_id(Integer.parseInt(selectedSku.getId()));
        orderBean.setItem_id(Integer.parseInt(product.getName()));
        orderBean.setShopid(Integer.parseInt(selectedSku.getSnapId()));
        orderBean.setNum(getQuantity());
        beans.add(orderBean);
        // The order type is 3 with group info only for ADD_ORDER_GROUP_ACTIVE with a group set.
        // Every other case is type 1.
        if (actionType.equals("ADD_ORDER_GROUP_ACTIVE") && groupActive != null) {
            entity.group_active_info = new OrderConfirmDetailEntity.GroupActiveInfo(groupActive.getActiveId(), groupActive.getGroupCode(), groupActive.getGroupNum(),groupActive.getEndTime());
            entity.setType(3);
        } else {
            entity.setType(1);
        }
        if (data.getAddress_list() == null || data.getAddress_list().size() == 0) {
            MallRouterProxy.goEditAddressJsonPage(JSON.toJSONString(entity), 1);
        } else {
            MallRouterProxy.goConfirmOrderPage(entity, true);
        }
    }

    public void loadSkuList(int id) {
        loadSkuList(id, null);
    }

    /**
     * The SKU list request runs first. Only if it succeeds is the product detail requested, and
     * both results are needed to build the ProductSkuInfo. A failure at either step leaves the
     * dialog unbound.
     */
    public void loadSkuList(int id, SkuSelectionListener submitListener) {
        MallApi.getCategoryList(getContext(), id, (isSuc, data) -> onSkuListLoaded(id, submitListener, isSuc, data));
    }

    private void onSkuListLoaded(int productId, SkuSelectionListener submitListener, boolean isSuc, List<ProductSkuEntity> data) {
        if (!isSuc) {
            return;
        }
        ProductSkuInfo skuInfo = new ProductSkuInfo();
        MallApi.getItemDetail(getContext(), productId, (isSuc1, data1) -> onProductLoaded(skuInfo, productId, data, submitListener, isSuc1, data1));
    }

    private void onProductLoaded(ProductSkuInfo skuInfo, int productId, List<ProductSkuEntity> data, SkuSelectionListener submitListener, boolean isSuc, GoodsDetail data1) {
        if (!isSuc) {
            return;
        }
        skuInfo.setPrice(JSON.parseObject(data1.getBannerJson(), BannerItem.class).getImageUrl());
        skuInfo.setShopId(data1.getShopId());
        skuInfo.setColor(data1.getColor());
        skuInfo.setImage(data1.getImage());
        skuInfo.setSold(data1.getSold());
        // The product id is kept as a string in the name field, where addToCart and submitOrder
        // parse it back.
        skuInfo.setName(productId + "");
        skuInfo.setStock(data1.getStock());
        List<Sku> skuDatas = new ArrayList<>();
        for (ProductSkuEntity entry : data) {
            Sku sku;
            List<SkuAttribute> attributes = new ArrayList<>();
            // Each entry's banner JSON supplies its SKU image. Its attributes become SkuAttribute
            // name/value pairs.
            BannerItem banner = JSON.parseObject(entry.getBannerJson(), BannerItem.class);
            for (ProductSkuEntity.SkuEntryAttr attr : entry.getAttrs()) {
                attributes.add(new SkuAttribute(attr.getName(), attr.getValue()));
            }
            sku = new Sku(entry.getId() + "", banner.getImageUrl(), entry.getStockQuantity(), entry.getSellingPrice(), entry.getSnapId(), entry.getSkuName(), attributes);
            skuDatas.add(sku);
        }
        skuInfo.setSkus(skuDatas);
        bindProduct(skuInfo, submitListener);
    }

    public SkuSelectDialog setGroupActive(ActivityInfo groupActiveInfo) {
        this.groupActive = groupActiveInfo;
        return this;
    }

    /**
     * Replaces the product, SKU list and listener, then refreshes the display. It returns the 请选择
     * prompt, or the bare name when no attribute is left unselected. setSelectedSku must come
     * first, because its SKU and quantity are read here.
     */
    public String bindProduct(ProductSkuInfo product, SkuSelectionListener listener) {
        this.product = product;
        this.skus = product.getSkus();
        this.listener = listener;
        // Both formats must be set before refreshSkuInfo and any attribute callback, which format
        // price and stock with them.
        priceFormat = "¥ %s";
        stockFormat = "库存:%1$s件";
        //数量处理
        if (quantity != 0)
            binding.quantityInput.setText(String.valueOf(quantity));
        refreshSkuInfo();
        updateQuantityButtons(quantity);
        //点击大图预览
        binding.skuImage.setOnClickListener((v) -> previewMainImage(product, v));
        String name = binding.skuSelectView.getAllUnelectedAttributeName();
        if (!TextUtils.isEmpty(name)) {
            binding.selectionText.setVisibility(View.VISIBLE);
            name = "请选择：" + name;
            binding.selectionText.setText(name);
        }
        return name;
    }

    /**
     * Uses the selected SKU's image, falling back to the product-level image URL. If both are
     * empty, no viewer opens.
     */
    private void previewMainImage(ProductSkuInfo product, View v) {
        String imageUrl = "";
        if (selectedSku != null && !TextUtils.isEmpty(selectedSku.getMainImage()))
            imageUrl = selectedSku.getMainImage();
        else if (!TextUtils.isEmpty(product.getPrice()))
            imageUrl = product.getPrice();
        if (TextUtils.isEmpty(imageUrl))
            return;
        PhotoViewHelper.launchPhotoViewer(new String[]{imageUrl}, context, 0);
    }

    /**
     * Seeds the state for editing a cart line. Both selectedSku and lastSku start as this SKU, so
     * isSkuChanged compares later changes against it.
     */
    public SkuSelectDialog setSelectedSku(Sku sku, int quantity, int sourceId) {
        selectedSku = sku;
        lastSku = sku;
        this.quantity = quantity;
        this.sourceId = sourceId;
        return SkuSelectDialog.this;
    }

    /**
     * Returns 0 for an empty field, which the order path rejects.
     */
    private int getQuantity() {
        String text = binding.quantityInput.getText().toString();
        if (TextUtils.isEmpty(text))
            return 0;
        int quantity = Integer.parseInt(text);
        return quantity;
    }

    /**
     * Without a starting SKU, everything counts as changed. Otherwise a different SKU id or a
     * different quantity counts. For example, the same SKU with quantity 2 edited to 3 counts as
     * changed.
     */
    private boolean isSkuChanged() {
        if (lastSku == null)
            return true;
        return !lastSku.getId().equals(selectedSku.getId()) || quantity != getQuantity();
    }

    /**
     * 刷新页面 sku 信息
     */
    private void refreshSkuInfo() {
        // A product with exactly one SKU has it selected automatically when no SKU was preset.
        binding.skuSelectView.setSkuList(product.getSkus());
        //处理未选中的sku
        if (selectedSku == null) {
            if (!TextFormatUtils.isListEmpty(product.getSkus())) {
                if (product.getSkus().size() == 1) {
                    selectedSku = product.getSkus().get(0);
                }
            }
        }
        // SKU-specific image, price, stock and summary are shown only when the SKU has stock.
        // Otherwise product-level values are shown, although selectedSku stays set.
        if (selectedSku != null && selectedSku.getStockQuantity() > 0) {
            binding.skuSelectView.setSelectedSku(selectedSku);
            //load main image
            ImageLoader.builder().setUrl(selectedSku.getMainImage()).into(binding.skuImage).roundedCorners(5).setContext(getContext()).build().loadBitmap();
            //load price
            binding.priceText.setText(String.format(priceFormat, selectedSku.getSellingPrice()));
            //load stock quantity
            binding.stockText.setText(String.format(stockFormat, selectedSku.getStockQuantity()));
            //title
            List<SkuAttribute> attrValues = selectedSku.getAttributes();
            StringBuilder attrStrings = new StringBuilder();
            for (int i = 0; i < attrValues.size(); i++) {
                if (i != 0) {
                    attrStrings.append("　");
                }
                attrStrings.append("\"" + attrValues.get(i).getValue() + "\"");
            }
            // A SKU without attributes leaves the summary empty instead of showing a bare 已选：.
            binding.selectionText.setText(TextUtils.isEmpty(attrStrings.toString()) ? "" : ("已选：" + attrStrings.toString()));
        } else {
            //load main image
            ImageLoader.builder().setUrl(product.getPrice()).into(binding.skuImage).roundedCorners(5).setContext(getContext()).build().loadBitmap();
            //load price
            binding.priceText.setText(String.format(priceFormat, product.getSellingPrice()));
            //load stock quantity
            binding.stockText.setText(String.format(stockFormat, product.getStock()));
        }
    }

    /**
     * With no SKU, all three quantity controls are disabled. With stock 5, quantity 1 enables only
     * increase, 3 enables both, and 5 enables only decrease. The quantity of 1 or less is checked
     * before the stock.
     */
    void updateQuantityButtons(int quantity) {
        if (selectedSku == null) {
            binding.decreaseButton.setEnabled(false);
            binding.increaseButton.setEnabled(false);
            binding.quantityInput.setEnabled(false);
        } else {
            if (quantity <= 1) {
                binding.decreaseButton.setEnabled(false);
                binding.increaseButton.setEnabled(true);
            } else {
                if (quantity >= selectedSku.getStockQuantity()) {
                    binding.decreaseButton.setEnabled(true);
                    binding.increaseButton.setEnabled(false);
                } else {
                    binding.decreaseButton.setEnabled(true);
                    binding.increaseButton.setEnabled(true);
                }
            }
            binding.quantityInput.setEnabled(true);
        }
    }

    @Override
    public void show() {
        // Visibility and the add-cart handler are decided here, so setActionType has to be called
        // before show.
        if (actionType.equals("ADD_CART_AND_ORDER")) {
            binding.addCartButton.setVisibility(View.VISIBLE);
            binding.addCartButton.setOnClickListener(this::onAddClick);
        } else
            binding.addCartButton.setVisibility(View.GONE);
        super.show();
    }

    private void onAddClick(View v) {
        addToCart();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        // Pans the window for the soft keyboard, pins it to the bottom at full size and removes
        // the decor padding so the content reaches the screen edges.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
    }

    /**
     * onAddedToCart is called after a successful add or edit. onSummaryChanged receives the
     * selection text each time it changes.
     */
    public interface SkuSelectionListener {
        void onAddedToCart(Sku sku, int quantity);

        void onSummaryChanged(String summary);
    }
}
