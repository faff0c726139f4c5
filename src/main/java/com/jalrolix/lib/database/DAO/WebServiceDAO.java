/*
 * Records stock sales and prepaid top-ups against a session-bound database. For a sale, addGoods
 * is called once per requested stock model; each call checks the model against the owner's stock
 * and the lines already built, then appends a priced detail line to one shared list. sumSaleTrans
 * then turns that list into discounted, taxed totals on the header, and saveSaleTrans saves the
 * header, details, serial ranges and activation requests and lowers stock. Owners for whom isInVT
 * is false also have their account balance debited, with two book entries. Validation failures
 * come back as a Result with a non-empty code rather than as exceptions.
 */
package com.jalrolix.lib.database.DAO;

import com.jalrolix.lib.anypay.database.BO.TransReload;
import com.jalrolix.lib.database.config.ConfigParam;
import com.jalrolix.lib.provisioning.database.client.bean.ProvisioningPort;
import com.jalrolix.lib.provisioning.database.client.bean.ResultRechargeAnypay;
import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.common.util.DataUtil;
import com.jalrolix.lib.sm.common.util.NumberUtils;
import com.jalrolix.lib.sm.database.BO.AccountAgent;
import com.jalrolix.lib.sm.database.BO.AccountBalance;
import com.jalrolix.lib.sm.database.BO.AccountBook;
import com.jalrolix.lib.sm.database.BO.Discount;
import com.jalrolix.lib.sm.database.BO.DiscountGroup;
import com.jalrolix.lib.sm.database.BO.Price;
import com.jalrolix.lib.sm.database.BO.ReqActiveKit;
import com.jalrolix.lib.sm.database.BO.SaleTrans;
import com.jalrolix.lib.sm.database.BO.SaleTransDetail;
import com.jalrolix.lib.sm.database.BO.SaleTransSerial;
import com.jalrolix.lib.sm.database.BO.Shop;
import com.jalrolix.lib.sm.database.BO.Staff;
import com.jalrolix.lib.sm.database.BO.StockModel;
import com.jalrolix.lib.sm.database.BO.StockTotal;
import com.jalrolix.lib.sm.database.BO.StockType;
import com.jalrolix.lib.sm.database.BO.VcRequest;
import com.jalrolix.lib.sm.database.DAO.AccountAgentDAO;
import com.jalrolix.lib.sm.database.DAO.AccountBalanceDAO;
import com.jalrolix.lib.sm.database.DAO.DiscountDAO;
import com.jalrolix.lib.sm.database.DAO.DiscountGroupDAO;
import com.jalrolix.lib.sm.database.DAO.PriceDAO;
import com.jalrolix.lib.sm.database.DAO.ShopDAO;
import com.jalrolix.lib.sm.database.DAO.StaffDAO;
import com.jalrolix.lib.sm.database.DAO.StockModelDAO;
import com.jalrolix.lib.sm.database.DAO.StockTotalDAO;
import com.jalrolix.lib.sm.database.DAO.StockTypeDAO;
import com.jalrolix.lib.sm.database.client.bean.Result;
import com.jalrolix.lib.sm.database.client.bean.StockModelBean;
import com.jalrolix.lib.sm.database.client.bean.StockSerialBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.hibernate.LockMode;
import org.hibernate.Session;

/**
 * Relies on inherited helpers reached through this (getSequence, getSysdate, isInVT) and on
 * addMethodCallLog, which each public entry point calls once per exit with the outcome code.
 */
public class WebServiceDAO extends BaseDAO {

    public static final String IN_HP_MAIN_BALANCE_ID = "2000";
    private static final String NUMBER_ANYPAY = "86900";


    /**
     * Validates one requested stock model for the given owner and, if all checks pass, appends one
     * SaleTransDetail to lstGoods, which the caller shares across calls. It returns a fresh Result
     * whose code this method never sets on success. Every rejection sets a code and returns before
     * anything is added, so lstGoods only ever holds fully priced lines.
     */
    private Result addGoods(Session smSession, Long ownerId, Long ownerType,
            String priceType, String pricePolicy, String discountPolicy, StockModelBean stockModelBean, List<SaleTransDetail> lstGoods) throws Exception {
        try {
            Result result = new Result();
            // The list is the accumulator the new line goes into, so a null list is rejected
            // rather than created here.
            if (lstGoods == null) {

                result.setCode("LIB.200008");
                result.setDescription("Lỗi. Đối tượng lstGoods chưa được khởi tạo!");
                return result;
            }
            StockTotalDAO stockTotalDAO = new StockTotalDAO();
            StockModelDAO stockModelDAO = new StockModelDAO();
            StockModel stockModel = stockModelDAO.getStockModelByStockModelCode(smSession, stockModelBean.getStockModelCode());
            if (stockModel == null) {

                result.setCode("LIB.200009");
                result.setDescription("Lỗi. Mã mặt hàng không hợp lệ!");
                return result;
            }
            StockTypeDAO stockTypeDAO = new StockTypeDAO();
            StockType stockType = stockTypeDAO.findById(smSession, stockModel.getStockTypeId());
            if (stockType == null) {

                result.setCode("LIB.200019");
                result.setDescription("Lỗi. Loại mặt hàng không hợp lệ!");
                return result;
            }
            // Serial ranges are checked only when the model's checkSerial flag is exactly 1. For
            // other models any ranges in the bean are not checked here, but they are still copied
            // onto the detail line further down.
            if (stockModel.getCheckSerial() != null && stockModel.getCheckSerial().equals(1L)) {
                if (stockModelBean.getLstStockSerialBean() == null || stockModelBean.getLstStockSerialBean().isEmpty()) {

                    result.setCode("LIB.200010");
                    result.setDescription("Lỗi. Danh sách serial của mặt hàng rỗng!");
                    return result;
                } else {
                    if (stockModelBean.getStockModelCode() == null || !stockModel.getStockModelCode().equals(stockModelBean.getStockModelCode())) {
                        result.setCode("LIB.200020");
                        result.setDescription("Lỗi. Mã mặt hàng của dải serial không hợp lệ!");
                        return result;
                    }
                    Long quantitySerial = 0L;
                    for (StockSerialBean bean : stockModelBean.getLstStockSerialBean()) {
                        // The value returned by getSerial for this owner, model and stock-type
                        // table replaces the bean's from-serial. Because the bean is mutated, the
                        // later serial rows and stock updates in saveSaleTrans use the returned
                        // form, not the caller's input.
                        String fromSerial = stockTotalDAO.getSerial(smSession, stockType.getTableName(), ownerId, ownerType, stockModel.getStockModelId(), bean.getFromSerial());
                        if (fromSerial == null || fromSerial.trim().equals("")) {
                            result.setCode("LIB.");
                            result.setDescription("Lỗi. Tu serial không hợp lệ!");
                            return result;
                        }
                        bean.setFromSerial(fromSerial);
                        String toSerial = stockTotalDAO.getSerial(smSession, stockType.getTableName(), ownerId, ownerType, stockModel.getStockModelId(), bean.getToSerial());
                        if (toSerial == null || toSerial.trim().equals("")) {
                            result.setCode("LIB.");
                            result.setDescription("Lỗi. Den serial không hợp lệ!");
                            return result;
                        }
                        bean.setToSerial(toSerial);
                        // Each range must hold at least the bean's stated quantity in the owner's
                        // stock, as judged by checkQuantityOfSerial on the same table.
                        if (!stockTotalDAO.checkQuantityOfSerial(smSession, stockType.getTableName(), ownerId, ownerType, stockModel.getStockModelId(), bean.getQuantity(), fromSerial, toSerial)) {
                            result.setCode("LIB.");
                            result.setDescription("Lỗi. So luong serial trong kho khong du!");
                            return result;
                        }
                        quantitySerial += bean.getQuantity();
                    }
                    // The range quantities must add up to the requested quantity exactly. For
                    // example, ranges of 10 and 5 pass for a quantity of 15 but fail for 14 or 16.
                    if (quantitySerial.compareTo(stockModelBean.getQuantity()) != 0) {
                        result.setCode("LIB.");
                        result.setDescription("Lỗi. So luong serial khong khop voi so luong hang hoa !");
                        return result;
                    }

                }
            }

            // Only stock in the new state counts, and the comparison below uses quantityIssue, not
            // quantity.
            StockTotal stockTotal = stockTotalDAO.getStockTotal(smSession, ownerType, ownerId, stockModel.getStockModelId(), Constant.STATE_NEW);
            if (stockTotal == null) {

                result.setCode("LIB.200017");
                result.setDescription("Lỗi. Không có hàng hóa trong kho!");
                return result;
            }
            // Asking for more than quantityIssue is rejected, while asking for exactly that amount
            // passes. For example, 20 requested against 15 available fails.
            if (stockModelBean.getQuantity().compareTo(stockTotal.getQuantityIssue()) > 0) {

                result.setCode("LIB.200018");
                result.setDescription("Lỗi. Số lượng hàng hóa trong kho không đủ!");
                return result;
            }

            PriceDAO priceDAO = new PriceDAO();
            Price price = null;
            // An explicit price id on the bean takes precedence. Otherwise the price comes from
            // the price type and price policy chosen by saveSaleTrans.
            if (stockModelBean.getPriceId() != null) {
                price = priceDAO.getPriceByPriceIdAndStockModelId(smSession, stockModelBean.getPriceId(), stockModel.getStockModelId());
            } else {
                price = priceDAO.getPriceByTypeAndPolicy(smSession, stockModel.getStockModelId(), priceType, pricePolicy);
            }
            if (price == null) {

                result.setCode("LIB.200011");
                result.setDescription("Lỗi. Không tìm thấy giá của mặt hàng!");
                return result;
            }
            // The first line already in the list sets the reference VAT rate, currency and telecom
            // service, and every later model must match all three. This is what lets sumSaleTrans
            // apply one VAT rate to the whole transaction and lets saveSaleTrans take the telecom
            // service from the first line.
            if (lstGoods != null && !lstGoods.isEmpty()) {
                if (lstGoods.get(0).getPriceVat() == null || price.getVat() == null || !price.getVat().equals(lstGoods.get(0).getPriceVat())) {
                    result.setCode("LIB.200012");
                    result.setDescription("Lỗi. Thuế suất của mặt hàng không giống nhau!");
                    return result;
                }
                if (lstGoods.get(0).getCurrency() == null || price.getCurrency() == null || !price.getCurrency().equals(lstGoods.get(0).getCurrency())) {
                    result.setCode("LIB.200013");
                    result.setDescription("Lỗi. Loại tiền tệ của mặt hàng không giống nhau!");
                    return result;
                }
                if (lstGoods.get(0).getTelecomServiceId() == null
                        || stockModel.getTelecomServiceId() == null
                        || !lstGoods.get(0).getTelecomServiceId().equals(stockModel.getTelecomServiceId())) {
                    result.setCode("LIB.200014");
                    result.setDescription("Lỗi. Dịch vụ  viễn thông của mặt hàng không giống nhau!");
                    return result;
                }
            }
            // Each stock model may appear only once.
            for (int i = 0; i < lstGoods.size(); i++) {
                if (lstGoods.get(i).getStockModelId().equals(stockModel.getStockModelId())) {

                    result.setCode("LIB.200015");
                    result.setDescription("Lỗi. Mặt hàng đã tồn tại trong danh sách!");
                    return result;
                }

            }

            DiscountGroupDAO discountGroupDAO = new DiscountGroupDAO();
            SaleTransDetail saleTransDetail = new SaleTransDetail();
            saleTransDetail.setStockModelId(stockModel.getStockModelId());
            saleTransDetail.setTelecomServiceId(stockModel.getTelecomServiceId());
            saleTransDetail.setStockModelCode(stockModel.getStockModelCode());
            saleTransDetail.setStockModelName(stockModel.getName());
            saleTransDetail.setAccountingModelCode(stockModel.getAccountingModelCode());
            saleTransDetail.setAccountingModelName(stockModel.getAccountingModelName());
            saleTransDetail.setStockTypeId(stockType.getStockTypeId());
            saleTransDetail.setStockTypeCode(stockType.getName());
            saleTransDetail.setStockTypeName(stockType.getName());
            

            saleTransDetail.setQuantity(stockModelBean.getQuantity());
            saleTransDetail.setPriceId(price.getPriceId());
            // All money values on the line are rounded to Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB
            // places. Each one is computed from the unrounded price, except the before-tax and tax
            // values in the VAT-inclusive branch, which start from the already rounded after-tax
            // figure.
            saleTransDetail.setPrice(NumberUtils.roundNumber(price.getPrice(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTransDetail.setPriceVat(NumberUtils.roundNumber(price.getVat(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTransDetail.setCurrency(price.getCurrency());
            saleTransDetail.setAmount(NumberUtils.roundNumber(price.getPrice() * stockModelBean.getQuantity(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));

            // A discount group is attached only when the receiver supplied a non-blank discount
            // policy. Without one the line keeps a null group, and sumSaleTrans gives it no
            // discount.
            if (discountPolicy != null && !discountPolicy.trim().equals("")) {
                saleTransDetail.setDiscountGroupId(discountGroupDAO.getDiscountGroupId(smSession, stockModel.getStockModelId(), discountPolicy));

            }

            // With PRICE_AFTER_VAT the unit price already includes VAT, and the before-tax part is
            // backed out: price 110, quantity 2, VAT 10 gives after-tax 220, before-tax 220 / 1.1
            // = 200, tax 20. Otherwise VAT is added on top: price 100, quantity 2, VAT 10 gives
            // before-tax 200, tax 20, after-tax 220.
            if (ConfigParam.PRICE_AFTER_VAT) {
                saleTransDetail.setAmountAfterTax(NumberUtils.roundNumber(price.getPrice() * stockModelBean.getQuantity(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
                
                saleTransDetail.setAmountBeforeTax(NumberUtils.roundNumber(saleTransDetail.getAmountAfterTax() / (1 + price.getVat() / 100), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
                saleTransDetail.setAmountTax(NumberUtils.roundNumber(saleTransDetail.getAmountBeforeTax() * (price.getVat() / 100), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            } else {
                
                saleTransDetail.setAmountBeforeTax(NumberUtils.roundNumber(price.getPrice() * stockModelBean.getQuantity(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
                
                saleTransDetail.setAmountTax(NumberUtils.roundNumber(saleTransDetail.getAmountBeforeTax() * (price.getVat() / 100), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
                
                saleTransDetail.setAmountAfterTax(NumberUtils.roundNumber(saleTransDetail.getAmountBeforeTax() + saleTransDetail.getAmountTax(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            }
            // The serial ranges travel on the detail line so that saveSaleTrans can write serial
            // rows and update stock for them.
            saleTransDetail.setLstStockSerialBean(stockModelBean.getLstStockSerialBean());
            lstGoods.add(saleTransDetail);
            return result;
        } catch (Exception ex) {
            throw ex;
        }


    }

    /**
     * kiem tra co phai KIT CTV hay khong
     *
     * @param stockModelCode
     * @return
     */
    private boolean checkKITCTV(String stockModelCode) {
        // Strips every parenthesis from the configured list, splits it on commas and compares each
        // trimmed entry to stockModelCode exactly. For example, a list "(A, B)" yields entries "A"
        // and "B", so "B" matches but "b" does not.
        String configuredKitCodes = Constant.STOCK_MODEL_CODE_KIT_MFS;//danh sach cac ma KIT CTV cau hinh
        while (configuredKitCodes.indexOf("(") >= 0) {
            configuredKitCodes = configuredKitCodes.replace("(", "");
        }
        while (configuredKitCodes.indexOf(")") >= 0) {
            configuredKitCodes = configuredKitCodes.replace(")", "");
        }
        String[] kitCodeList = configuredKitCodes.split(",");
        for (int i = 0; i < kitCodeList.length; i++) {
            String kitCode = kitCodeList[i].trim();
            if (stockModelCode.equals(kitCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works in two passes over lstGoods. The first pass finds at most one discount rate per
     * discount group and stamps the discount id on the group's lines. The second pass applies
     * those rates to each line's before-tax amount and writes the totals, VAT rate and currency
     * onto saleTrans. It returns a Result whose code it never sets.
     */
    public Result sumSaleTrans(Session smSession, List<SaleTransDetail> lstGoods, SaleTrans saleTrans) throws Exception {

        try {
            Result result = new Result();
            Map<Long, Double> mapDiscountRate = new HashMap<Long, Double>();
            DiscountGroupDAO discountGroupDAO = new DiscountGroupDAO();
            DiscountDAO discountDAO = new DiscountDAO();
            Double vatRate = null;
             String currency = null;
            for (int i = 0; i < lstGoods.size(); i++) {
                Double amount = 0.0;
                Double quantity = 0.0;
                SaleTransDetail goods = lstGoods.get(i);
                Long discountGroupId = goods.getDiscountGroupId();
                // VAT rate and currency come from the first line that has them; addGoods has
                // already made every line agree on both.
                if(vatRate==null)
                {
                    vatRate = goods.getPriceVat();
                }
                if(currency ==null)
                {
                    currency = goods.getCurrency();
                }
                // The map lets each group be priced once. A group whose lookup finds no usable
                // discount is not added to the map, so it is looked up again on its next line,
                // with the same outcome.
                if (discountGroupId != null && !mapDiscountRate.containsKey(discountGroupId)) {
                    DiscountGroup discountGroup = discountGroupDAO.findById(smSession, discountGroupId);
                    if (discountGroup != null && discountGroup.getDiscountGroupId() != null && discountGroup.getDiscountMethod() != null) {
                        // The discount tier is chosen from totals over every line in the group:
                        // summed amounts for the amount method, summed quantities for the quantity
                        // method. For example, two lines in one group with amounts 300 and 200
                        // look up the tier for 500.
                        for (int idx = 0; idx < lstGoods.size(); idx++) {
                            SaleTransDetail item = lstGoods.get(idx);
                            if (discountGroupId.equals(item.getDiscountGroupId())) {
                                amount += item.getAmount();
                                if (discountGroup.getDiscountMethod().equals(Constant.DISCOUNT_METHOD_QUANTITY)) {
                                    quantity += item.getQuantity();
                                }
                            }
                        }
                        Discount discount = null;
                        if (discountGroup.getDiscountMethod().equals(Constant.DISCOUNT_METHOD_AMOUNT)) {
                            discount = discountDAO.getDiscount(smSession, discountGroupId, amount);
                        } else if (discountGroup.getDiscountMethod().equals(Constant.DISCOUNT_METHOD_QUANTITY)) {
                            discount = discountDAO.getDiscount(smSession, discountGroupId, quantity);
                        }
                        // A discount is used only if it has an id and a type, and a rate type also
                        // needs both numerator and denominator, while an amount type also needs a
                        // discount amount. Any other type passes this check but adds nothing to
                        // the map.
                        if (discount != null && discount.getDiscountId() != null && discount.getType() != null
                                && (!discount.getType().trim().equals(Constant.DISCOUNT_TYPE_RATE) || (discount.getDiscountRateNumerator() != null && discount.getDiscountRateDenominator() != null))
                                && (!discount.getType().trim().equals(Constant.DISCOUNT_TYPE_AMOUNT) || discount.getDiscountAmount() != null)) {
                            for (int idx = 0; idx < lstGoods.size(); idx++) {
                                SaleTransDetail item = lstGoods.get(idx);
                                if (discountGroupId.equals(item.getDiscountGroupId())) {
                                    item.setDiscountId(discount.getDiscountId());
                                }
                            }
                            if (discount.getType().trim().equals(Constant.DISCOUNT_TYPE_RATE)) {
                                // A rate discount is stored as numerator divided by denominator;
                                // for example, 5 over 100 gives 0.05.
                                mapDiscountRate.put(discountGroupId, discount.getDiscountRateNumerator() / discount.getDiscountRateDenominator());
                            } else if (discount.getType().trim().equals(Constant.DISCOUNT_TYPE_AMOUNT)) {
                                // A fixed-amount discount becomes a rate: the amount, truncated to
                                // a whole number by longValue, divided by the unit price of the
                                // line that first brought this group in. For example, 30.7 against
                                // a price of 60 gives 30 / 60 = 0.5.
                                mapDiscountRate.put(discountGroupId, discount.getDiscountAmount().longValue() / goods.getPrice());
                            }
                        }
                    }
                }
            }
            Double discountAmount = 0.0;
            Double amountBeforeTax = 0.0;
            // Each line's discount is its group rate times its before-tax amount. Lines with no
            // group, or whose group found no discount, add 0 discount but still add to the
            // before-tax total.
            for (int idx = 0; idx < lstGoods.size(); idx++) {
                SaleTransDetail item = lstGoods.get(idx);
                Double stockModelDiscount = 0.0;
                Double discountRate = mapDiscountRate.get(item.getDiscountGroupId());
                if (discountRate != null) {
                    stockModelDiscount = discountRate * item.getAmountBeforeTax();
                    discountAmount += stockModelDiscount;
                }
                amountBeforeTax += item.getAmountBeforeTax();
            }
            // The net equals the summed before-tax amounts minus the discount, tax is the net
            // times VAT / 100, and the gross is net plus tax. For example, 200 before tax, 10
            // discount and VAT 10 give net 190, tax 19 and gross 209. All four values are rounded
            // only after this chain, so tax is computed from the unrounded net.
            saleTrans.setAmountNotTax(amountBeforeTax - discountAmount);
            saleTrans.setDiscount(discountAmount);
            saleTrans.setTax(saleTrans.getAmountNotTax() * (vatRate / 100));
            saleTrans.setVat(vatRate);
            saleTrans.setAmountTax(saleTrans.getAmountNotTax() + saleTrans.getTax());
            saleTrans.setAmountNotTax(NumberUtils.roundNumber(saleTrans.getAmountNotTax(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTrans.setDiscount(NumberUtils.roundNumber(saleTrans.getDiscount(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTrans.setTax(NumberUtils.roundNumber(saleTrans.getTax(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTrans.setAmountTax(NumberUtils.roundNumber(saleTrans.getAmountTax(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTrans.setCurrency(currency);
            return result;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Ham sum gia bo co cau
     *
     * @param smSession
     * @param lstGoods
     * @param pricePolicy
     * @return
     * @throws Exception
     */
    public Double sumDepositSaleTrans(Session smSession, List<SaleTransDetail> lstGoods, String pricePolicy) throws Exception {
        try {
            Double amountDeposit = 0.0;
            PriceDAO priceDAO = new PriceDAO();
            for (int idx = 0; idx < lstGoods.size(); idx++) {
                Price price = priceDAO.getPriceByTypeAndPolicy(smSession, lstGoods.get(idx).getStockModelId(), Constant.PRICE_TYPE_DEPOSIT, pricePolicy);
                if (price != null) {
                    amountDeposit += price.getPrice() * lstGoods.get(idx).getQuantity();
                }
            }
            return amountDeposit;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Passes null for the anypay and cmpre sessions, so callers with only the stock session can
     * use the full version.
     */
    public Result saveSaleTrans(Session smSession, SaleTrans saleTrans) throws Exception {
        return this.saveSaleTrans(smSession, null, null, saleTrans);
    }

    /**
     * Runs a whole sale inside smSession. It resolves seller, receiver, policies and price type,
     * builds detail lines through addGoods and totals through sumSaleTrans. For owners outside VT
     * it debits the deposit account, then saves the header, details, serial rows and activation
     * requests and lowers stock. Nothing here commits. A non-empty code can be returned after some
     * rows were already saved or updated, so the caller decides whether to commit or roll back.
     */
    public Result saveSaleTrans(Session smSession, Session anypaySession, Session cmpreSession, SaleTrans saleTrans) throws Exception {
        Result result = new Result();
        String className = "com.jalrolix.lib.database.DAO.WebServiceDAO";
        String methodName = "saveSaleTrans(Session smSession, Session anypaySession, Session cmpreSession, SaleTrans saleTrans) throws Exception";
        String parameter = "; saleTrans=" + saleTrans;
        try {
            List<SaleTransDetail> lstSaleTransDetail = new ArrayList<SaleTransDetail>();
            if (saleTrans == null) {

                result.setCode("LIB.200002");
                result.setDescription("Lỗi. Đối tượng saleTrans chưa được khởi tạo!");
                addMethodCallLog(className, methodName, parameter, result.getCode());
                return result;
            }
            ShopDAO shopDAO = new ShopDAO();
            Shop shop = shopDAO.findById(smSession, saleTrans.getShopId());
            if (shop == null) {

                result.setCode("LIB.200003");
                result.setDescription("Lỗi. Mã đơn vị không tồn tại!");
                addMethodCallLog(className, methodName, parameter, result.getCode());
                return result;
            }

            // Stock is taken from the shop unless a staff id is given, in which case the staff
            // member becomes the owner whose stock and account are used.
            boolean isInVt = true;
            Long ownerId = shop.getShopId();
            Long ownerType = Constant.OWNER_TYPE_SHOP;
            String pricePolicy = shop.getPricePolicy();
            String discountPolicy = null;
            StaffDAO staffDAO = new StaffDAO();
            Staff staff = null;
            String userRequest = "";
            // The requesting user is the creator's staff code. If that is missing or blank, the
            // selling staff member's code is used instead.
            if (saleTrans.getCreateStaffId() != null) {
                Staff createStaff = staffDAO.findById(smSession, saleTrans.getCreateStaffId());
                if (createStaff != null) {
                    userRequest = createStaff.getStaffCode();
                }
            }
            if (saleTrans.getStaffId() != null) {
                staff = staffDAO.findById(smSession, saleTrans.getStaffId());
                if (staff == null) {

                    result.setCode("LIB.200004");
                    result.setDescription("Lỗi. Mã nhân viên không hợp lệ!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;

                }
                if(userRequest == null || userRequest.trim().equals(""))
                {
                    userRequest = staff.getStaffCode();
                }
                ownerId = staff.getStaffId();
                ownerType = Constant.OWNER_TYPE_STAFF;
                // isInVT decides whether the deposit-account branch runs later. For a staff owner
                // for whom it is false, the staff member's own price policy replaces the shop's.
                isInVt = this.isInVT(smSession, ownerId, ownerType);
                if (!isInVt) {
                    pricePolicy = staff.getPricePolicy();
                }
            } else {
                isInVt = this.isInVT(smSession, ownerId, ownerType);
            }
            Shop receiverShop = null;
            Staff receiverStaff = null;
            // A receiver shop or staff replaces the price policy and is the only source of a
            // discount policy. With no receiver, or a receiver type that is neither shop nor
            // staff, the discount policy stays null and no line gets a discount group.
            if (saleTrans.getReceiverId() == null || saleTrans.getReceiverType() == null) {
                // no receiver: keep the seller's policies
            } else if (saleTrans.getReceiverType().equals(Constant.OWNER_TYPE_SHOP)) {
                receiverShop = shopDAO.findById(smSession, saleTrans.getReceiverId());
                if (receiverShop == null) {
                    result.setCode("LIB.200005");
                    result.setDescription("Lỗi. Mã kênh không hợp lệ!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                pricePolicy = receiverShop.getPricePolicy();
                discountPolicy = receiverShop.getDiscountPolicy();
            } else if (saleTrans.getReceiverType().equals(Constant.OWNER_TYPE_STAFF)) {
                receiverStaff = staffDAO.findById(smSession, saleTrans.getReceiverId());

                if (receiverStaff == null) {
                    result.setCode("LIB.200005");
                    result.setDescription("Lỗi. Mã kênh không hợp lệ!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                pricePolicy = receiverStaff.getPricePolicy();
                discountPolicy = receiverStaff.getDiscountPolicy();
            }


            if (saleTrans.getSaleTransType() == null || saleTrans.getSaleTransType().trim().equals("")) {

                result.setCode("LIB.200006");
                result.setDescription("Lỗi. Loại giao dịch không hợp lệ!");
                addMethodCallLog(className, methodName, parameter, result.getCode());
                return result;
            }
            // Any non-null type maps to some price type, falling back to "1", so this check only
            // rejects a null or blank mapping.
            String priceType = this.getPriceTypeBySaleTransType(saleTrans.getSaleTransType());
            if (priceType == null || priceType.trim().equals("")) {

                result.setCode("LIB.200007");
                result.setDescription("Lỗi. Loại giá không hợp lệ!");
                addMethodCallLog(className, methodName, parameter, result.getCode());
                return result;
            }
            List<StockModelBean> lstStockModelBean = saleTrans.getLstStockModelBean();
            // No stock models means nothing is saved. The result is returned with its code still
            // unset, which callers read as no error.
            if (lstStockModelBean == null || lstStockModelBean.isEmpty()) {
                addMethodCallLog(className, methodName, parameter, result.getCode());
                return result;
            }

            for (int idx = 0; idx < lstStockModelBean.size(); idx++) {
                StockModelBean stockModelBean = lstStockModelBean.get(idx);
                if (stockModelBean == null) {
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                // Models are added one at a time into the same list, so later models are checked
                // against earlier ones. The first failure stops the whole sale before anything is
                // saved.
                result = addGoods(smSession, ownerId, ownerType, priceType, pricePolicy, discountPolicy, stockModelBean, lstSaleTransDetail);
                if (result != null && result.getCode() != null && !result.getCode().equals("")) {
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
            }
            result = this.sumSaleTrans(smSession, lstSaleTransDetail, saleTrans);
            if (result != null && result.getCode() != null && !result.getCode().equals("")) {
                addMethodCallLog(className, methodName, parameter, result.getCode());
                return result;
            }
            // A caller-supplied id is kept; otherwise one is drawn from SALE_TRANS_SEQ before the
            // account books and detail rows need it.
            if (saleTrans.getSaleTransId() == null) {
                saleTrans.setSaleTransId(this.getSequence(smSession, "SALE_TRANS_SEQ"));
            }
            saleTrans.setSaleTransDate(this.getSysdate(smSession));
            // This branch runs only when isInVT is false for the owner. The balance change is
            // deposit minus gross: with balance 500, deposit 100 and gross 300 the change is -200
            // and the new balance is 300, while a gross of 700 would give -100 and be rejected.
            if (!isInVt) {
                
                AccountAgentDAO accountAgentDAO = new AccountAgentDAO();
                AccountAgent accountAgent = accountAgentDAO.findByOwnerIdAndOwnerType(smSession, ownerId, ownerType);
                if (accountAgent == null) {

                    result.setCode("LIB.200029");
                    result.setDescription("Lỗi. Không tìm thấy thông tin tài khoản!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                AccountBalanceDAO accountBalanceDAO = new AccountBalanceDAO();
                AccountBalance accountBalance = accountBalanceDAO.findByAccountIdAndBalanceType(smSession, accountAgent.getAccountId(), Constant.ACCOUNT_TYPE_BALANCE);
                if (accountBalance == null) {
                    result.setCode("LIB.200029");
                    result.setDescription("Lỗi. Không tìm thấy thông tin tài khoản!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                //Tru bo
                Double depositAmount = this.sumDepositSaleTrans(smSession, lstSaleTransDetail, pricePolicy);
                Double amount = depositAmount - saleTrans.getAmountTax();
                
                // Refreshing with LockMode.UPGRADE re-reads the balance row under a row lock
                // before the sufficiency check, so two sales for the same account cannot both pass
                // on the same old balance.
                smSession.refresh(accountBalance, LockMode.UPGRADE);

                // Missing balance fields are treated as 0.0 so the arithmetic below does not fail
                // on unboxing null.
                if (accountBalance.getRealBalance() == null) {
                    accountBalance.setRealBalance(0.0);
                }
                if (accountBalance.getRealDebit() == null) {
                    accountBalance.setRealDebit(0.0);
                }
                if (accountBalance.getRealCredit() == null) {
                    accountBalance.setRealCredit(0.0);
                }
                if ((accountBalance.getRealBalance() + amount) < 0.0) {

                    result.setCode("LIB.200030");
                    result.setDescription("Lỗi. Tài khoản không đủ thực hiện giao dịch!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                accountBalance.setRealBalance(accountBalance.getRealBalance() + amount);

                // After the update, a negative balance or a negative debit still rejects the sale,
                // even though the debit is not changed here.
                if (accountBalance.getRealBalance().compareTo(0.0) < 0 || accountBalance.getRealDebit().compareTo(0.0) < 0) {
                    result.setCode("LIB.200030");
                    result.setDescription("Lỗi. Tài khoản không đủ thực hiện giao dịch!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                smSession.update(accountBalance);
                // Two book entries record the change. With an old balance of 500, deposit 100 and
                // gross 300, the deposit entry runs 500 to 600 and the sale entry 600 to 300,
                // ending at the new balance. The opening value is recovered as new balance minus
                // amount, which equals the old balance.
                AccountBook accountBookDeposit = new AccountBook();
                accountBookDeposit.setAccountId(accountBalance.getAccountId());
                accountBookDeposit.setAmountRequest(depositAmount);
                accountBookDeposit.setDebitRequest(0.0);
                accountBookDeposit.setRequestId(this.getSequence(smSession, "ACCOUNT_BOOK_SEQ"));
                accountBookDeposit.setCreateDate(saleTrans.getSaleTransDate());
                accountBookDeposit.setRequestType(this.getRequestTypeBySaleTransType(saleTrans.getSaleTransType(), true));
                accountBookDeposit.setReturnDate(accountBookDeposit.getCreateDate());
                accountBookDeposit.setStatus(2L);
                accountBookDeposit.setStockTransId(null);
                accountBookDeposit.setUserRequest(userRequest);
                accountBookDeposit.setOpeningBalance(accountBalance.getRealBalance() - amount);
                accountBookDeposit.setClosingBalance(accountBookDeposit.getOpeningBalance() + depositAmount);
                smSession.save(accountBookDeposit);

                AccountBook accountBookSaleTrans = new AccountBook();
                accountBookSaleTrans.setAccountId(accountBalance.getAccountId());
                // The sale entry is a negative amount request equal to the transaction's gross,
                // and its request type is the minus variant for this sale type.
                accountBookSaleTrans.setAmountRequest(-1 * saleTrans.getAmountTax());
                accountBookSaleTrans.setDebitRequest(0.0);
                accountBookSaleTrans.setRequestId(this.getSequence(smSession, "ACCOUNT_BOOK_SEQ"));
                accountBookSaleTrans.setCreateDate(saleTrans.getSaleTransDate());
                accountBookSaleTrans.setRequestType(this.getRequestTypeBySaleTransType(saleTrans.getSaleTransType(), false));
                accountBookSaleTrans.setReturnDate(accountBookDeposit.getCreateDate());
                accountBookSaleTrans.setStatus(2L);
                accountBookSaleTrans.setStockTransId(null);
                accountBookSaleTrans.setUserRequest(userRequest);
                accountBookSaleTrans.setOpeningBalance(accountBookDeposit.getClosingBalance());
                accountBookSaleTrans.setClosingBalance(accountBookDeposit.getClosingBalance() - saleTrans.getAmountTax());
                smSession.save(accountBookSaleTrans);
                saleTrans.setAmountService(depositAmount);
            }

            // The list is never empty here, because at least one model was present and every model
            // was either added or caused an early return. The telecom service is the same on every
            // line, so the first line's value stands for all.
            saleTrans.setSaleTransCode(CommonDAO.formatTransCode(saleTrans.getSaleTransId()));
            saleTrans.setTelecomServiceId(lstSaleTransDetail.get(0).getTelecomServiceId());
            // Fields the caller left null get defaults: cash payment, reason 0, the seller as
            // creator, and the configured channel.
            saleTrans.setStatus(Constant.SALE_TRANS_STATUS_NOT_BILLED);
            if (saleTrans.getPayMethod() == null) {
                saleTrans.setPayMethod(Constant.PAY_METHOD_CASH);
            }
            if (saleTrans.getReasonId() == null) {
                saleTrans.setReasonId(0L);
            }
            if (saleTrans.getCreateStaffId() == null) {
                saleTrans.setCreateStaffId(saleTrans.getStaffId());
            }
            if (saleTrans.getChannel() == null) {
                saleTrans.setChannel(ConfigParam.CHANNEL);
            }
            // The header is saved first so that every detail row can carry its id and date.
            smSession.save(saleTrans);
            StockTotalDAO stockTotalDAO = new StockTotalDAO();
            for (int idx = 0; idx < lstSaleTransDetail.size(); idx++) {
                SaleTransDetail saleTransDetail = lstSaleTransDetail.get(idx);
                saleTransDetail.setSaleTransDetailId(this.getSequence(smSession, "SALE_TRANS_DETAIL_SEQ"));
                saleTransDetail.setSaleTransId(saleTrans.getSaleTransId());
                saleTransDetail.setSaleTransDate(saleTrans.getSaleTransDate());
                smSession.save(saleTransDetail);
                // The stock table is looked up from the detail's stock type with "normal", and
                // updateSerial below uses it for the serial ranges.
                String tableName = CommonDAO.getTableNameByStockType(saleTransDetail.getStockTypeId(), "normal");
                if (saleTransDetail.getLstStockSerialBean() != null) {
                    for (int iSerial = 0; iSerial < saleTransDetail.getLstStockSerialBean().size(); iSerial++) {
                        StockSerialBean stockSerialBean = saleTransDetail.getLstStockSerialBean().get(iSerial);

                        // One serial row is saved per range, with its own id from
                        // SALE_TRANS_SERIAL_SEQ, and the seller's staff id as deliverer and
                        // updater.
                        SaleTransSerial saleTransSerial = new SaleTransSerial();
                        saleTransSerial.setSaleTransSerialId(this.getSequence(smSession, "SALE_TRANS_SERIAL_SEQ"));
                        saleTransSerial.setSaleTransDetailId(saleTransDetail.getSaleTransDetailId());
                        saleTransSerial.setSaleTransDate(saleTransDetail.getSaleTransDate());
                        
                        saleTransSerial.setDateDeliver(saleTransDetail.getSaleTransDate());
                        saleTransSerial.setStockModelId(saleTransDetail.getStockModelId());
                        saleTransSerial.setUserDeliver(saleTrans.getStaffId());
                        saleTransSerial.setUserUpdate(saleTrans.getStaffId());
                        saleTransSerial.setFromSerial(stockSerialBean.getFromSerial());
                        saleTransSerial.setToSerial(stockSerialBean.getToSerial());
                        saleTransSerial.setQuantity(stockSerialBean.getQuantity());
                        smSession.save(saleTransSerial);

                        // Moves the range, for the same owner, from in-stock to sold status. A
                        // non-empty code returns at once, after the header, details and earlier
                        // ranges have already been saved.
                        result = stockTotalDAO.updateSerial(smSession, tableName, saleTransDetail.getStockModelId(), Constant.STATE_NEW,
                                stockSerialBean.getFromSerial(), stockSerialBean.getToSerial(), ownerId, ownerType,
                                Constant.GOODS_STATUS_IN_STOCK, ownerId, ownerType, Constant.GOODS_STATUS_SALED, stockSerialBean.getQuantity());
                        if (result != null && result.getCode() != null && !result.getCode().trim().equals("")) {
                            addMethodCallLog(className, methodName, parameter, result.getCode());
                            return result;
                        }

                        if (saleTransDetail.getStockTypeId().equals(Constant.STOCK_CARD)) {
                            // Card stock also gets a voucher request per range. Long.valueOf on
                            // the sale type throws for a non-numeric type, and the catch below
                            // turns that into the result code.
                            VcRequest vcRequest = new VcRequest();
                            vcRequest.setRequestId(this.getSequence(smSession, "VC_REQ_ID_SEQ"));
                            vcRequest.setCreateTime(saleTrans.getSaleTransDate());
                            vcRequest.setFromSerial(stockSerialBean.getFromSerial());
                            vcRequest.setToSerial(stockSerialBean.getToSerial());
                            if (staff != null) {
                                vcRequest.setStaffId(staff.getStaffId());
                                vcRequest.setUserId(staff.getStaffCode());
                            }
                            vcRequest.setShopId(shop.getShopId());
                            vcRequest.setTransId(saleTrans.getSaleTransId());
                            vcRequest.setRequestType(Long.valueOf(saleTrans.getSaleTransType()));
                            vcRequest.setStatus(0L);
                            vcRequest.setActionType(Constant.ACTIVE_TYPE_CARD_SALE);
                            smSession.save(vcRequest);
                        }

                        if (saleTransDetail.getStockTypeId().equals(Constant.STOCK_KIT)) {
                            // Kit stock gets one activation request per range, tied to the sale
                            // and its shop, with processStatus 0 and the same card-sale action
                            // type as vouchers.
                            ReqActiveKit reqActiveKit = new ReqActiveKit();
                            reqActiveKit.setReqId(this.getSequence(smSession, "REQ_ID_SEQ"));
                            reqActiveKit.setSaleTransId(saleTrans.getSaleTransId());
                            reqActiveKit.setFromSerial(stockSerialBean.getFromSerial());
                            reqActiveKit.setToSerial(stockSerialBean.getToSerial());
                            reqActiveKit.setShopId(shop.getShopId());
                            if (staff != null) {
                                reqActiveKit.setStaffId(staff.getStaffId());
                            }
                            reqActiveKit.setSaleTransDate(saleTrans.getSaleTransDate());
                            reqActiveKit.setCreateDate(saleTrans.getSaleTransDate());
                            reqActiveKit.setSaleType(Constant.ACTIVE_TYPE_CARD_SALE);
                            reqActiveKit.setSaleTransType(Long.valueOf(saleTrans.getSaleTransType()));
                            reqActiveKit.setProcessStatus(0L);
                            smSession.save(reqActiveKit);
                        } 
                    }
                }
                // Stock is re-read under a row lock and checked again at save time, and then both
                // quantity and quantityIssue are lowered by the sold amount, e.g. 100 and 80 with a
                // sale of 5 become 95 and 75.
                StockTotal stockTotal = stockTotalDAO.getStockTotal(smSession, ownerType, ownerId, saleTransDetail.getStockModelId(), Constant.STATE_NEW);
                if (stockTotal == null) {

                    result.setCode("LIB.200017");
                    result.setDescription("Lỗi. Không có hàng hóa trong kho!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                smSession.refresh(stockTotal, LockMode.UPGRADE);
                if (saleTransDetail.getQuantity().compareTo(stockTotal.getQuantityIssue()) > 0) {
                    result.setCode("LIB.200018");
                    result.setDescription("Lỗi. Số lượng hàng hóa trong kho không đủ!");
                    addMethodCallLog(className, methodName, parameter, result.getCode());
                    return result;
                }
                stockTotal.setQuantity(stockTotal.getQuantity() - saleTransDetail.getQuantity());
                stockTotal.setQuantityIssue(stockTotal.getQuantityIssue() - saleTransDetail.getQuantity());
                smSession.save(stockTotal);
            }
            // "0" is logged on success. The returned Result is the last one produced by addGoods,
            // sumSaleTrans or updateSerial, so its code is unset.
            addMethodCallLog(className, methodName, parameter, "0");
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception message becomes the code; an exception without a message gives its
            // class name, so a failure never comes back with a null code.
            result.setCode(ex.getMessage() != null ? ex.getMessage() : ex.toString());
            result.setDescription(ex.getMessage());
            addMethodCallLog(className, methodName, parameter, result.getCode());
            return result;
        }
    }

    /**
     * Tops up a prepaid number. It checks the inputs, normalises both numbers with
     * getStardardIsdnToIN, then either calls provisioning or, when CHECK_PROVISIONING is off,
     * builds a canned reply. Only a reply without an error is saved through saveTransaction.
     * Exceptions are caught and become code LIB.200028 with the message appended, so the throws
     * clause is never used for them.
     */
    public ResultRechargeAnypay addMoneyForPrepaid(Session anypaySession, ProvisioningPort port, TransReload tr) throws Exception {
        ResultRechargeAnypay resultRechargeAnypay = new ResultRechargeAnypay();

        String className = "com.jalrolix.lib.database.DAO.WebServiceDAO";
        String methodName = "addMoneyForPrepaid(Session anypaySession, ProvisioningPort port, TransReload tr) throws Exception";
        String parameter = "; saleTrans=" + port + "; tr=" + tr;
        try {
            // A missing session, transaction, blank target number or missing amount is rejected
            // before any call. The log is written here, and this path returns without reaching the
            // single log at the end.
            if (anypaySession == null || tr == null || tr.getTargetMsisdn() == null || tr.getTargetMsisdn().trim().equals("") || tr.getTransAmount() == null) {
                resultRechargeAnypay.setErrorCode("LIB.200028");
                resultRechargeAnypay.setErrorDesc("Lỗi. Tham số thiếu");
                addMethodCallLog(className, methodName, parameter, resultRechargeAnypay.getErrorCode());
                return resultRechargeAnypay;
            }
            // The source number is optional and normalised only when present; the target is always
            // normalised.
            if (tr.getSourceMsisdn() != null && !tr.getSourceMsisdn().trim().equals("")) {
                tr.setSourceMsisdn(DataUtil.getStardardIsdnToIN(tr.getSourceMsisdn().trim()));
            }
            tr.setTargetMsisdn(DataUtil.getStardardIsdnToIN(tr.getTargetMsisdn().trim()));
            WebServiceProvisioningDAO dao = new WebServiceProvisioningDAO();
            if (ConfigParam.CHECK_PROVISIONING) {
                resultRechargeAnypay = dao.rechargeAnypay(port, tr.getTargetMsisdn(), tr.getTransAmount());
            } else {
                // Without provisioning, the reply gets a pseudo-random transaction id from 0 to
                // 64999 and fixed lists split on "&": three accounts, three balances and one day
                // value. Its error code is never set, so it passes the check below.
                Random rand = new Random();
                int num = rand.nextInt(65000);
                String accountsList = "2001&2002&2003";
                String balancesList = "10000&50000&1024";
                String daysList = "15";
                String[] accounts = accountsList.split("&");
                String[] balances = balancesList.split("&");
                String[] days = daysList.split("&");

                resultRechargeAnypay.setInTransId(String.valueOf(num));
                resultRechargeAnypay.setAccounts(accounts);
                resultRechargeAnypay.setBalances(balances);
                resultRechargeAnypay.setDays(days);
            }
            // A null code or "0" counts as success; any other code is logged and returned without
            // saving anything.
            if (resultRechargeAnypay.getErrorCode() != null && !resultRechargeAnypay.getErrorCode().trim().equals("0")) {
                addMethodCallLog(className, methodName, parameter, resultRechargeAnypay.getErrorCode());
                return resultRechargeAnypay;
            }
            //Luu giao dich nap phia Anypay
            WebServiceAnypayDAO webServiceAnypayDAO = new WebServiceAnypayDAO();
            // The saved reply replaces the provisioning reply, so the caller gets whatever
            // saveTransaction returns.
            resultRechargeAnypay = webServiceAnypayDAO.saveTransaction(anypaySession, resultRechargeAnypay, tr);
        } catch (Exception ex) {
            ex.printStackTrace();
            resultRechargeAnypay.setErrorCode("LIB.200028");
            resultRechargeAnypay.setErrorDesc("Loi. Khong nap tien cho khach hang : " + ex.getMessage());
        }
        addMethodCallLog(className, methodName, parameter, resultRechargeAnypay.getErrorCode());
        return resultRechargeAnypay;
    }

    /**
     * Maps a sale transaction type to a price type. Null gives null, and any unmatched type gives
     * "1"; for example, "3" gives "9" and "8" gives "1". The literal types are tested first, so if
     * either constant's text equals one of them, the literal branch wins.
     */
    public String getPriceTypeBySaleTransType(String saleTransType) throws Exception {
        try {
            if (saleTransType == null) {
                return null;
            } else if (saleTransType.equals("1")) {//Nhap hang tu NCC
                return "1";
            } else if (saleTransType.equals("2")) {//Xuat hang cho DLDT
                return "1";
            } else if (saleTransType.equals("3")) {//Xuat hang cho NV
                return "9";
            } else if (saleTransType.equals("4")) {//Bia mang luoi
                return "2";
            } else if (saleTransType.equals("5")) {//Mua TB KM
                return "3";
            } else if (saleTransType.equals("6")) {//Mat hang tra truoc cho BH TT
                return "11";
            } else if (saleTransType.equals("7")) {//Nhan hang DLDT
                return "2";
            } else if (saleTransType.equals("9")) {//QL Thu hoi hang
                return "1";
            } else if (saleTransType.equals(Constant.SALE_TRANS_TYPE_STK_MANAGER_SALE_RETAIL.toString())) {//QL Ban le hang
                return "1";
            } else if (saleTransType.equals(Constant.SALE_TRANS_TYPE_STK_MANAGER_SALE_CHANNEL.toString())) {//QL Ban kenh
                return "9";
            } else {
                return "1";
            }

        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Chooses the account book request type from the trimmed sale type, using the add variant when
     * isAdd is true and the minus variant otherwise. Blank, null or any other type gives null,
     * which saveSaleTrans then stores as the book entry's request type.
     */
    public Long getRequestTypeBySaleTransType(String saleTransType, boolean isAdd) {
        if (saleTransType == null || saleTransType.trim().equals("")) {
            return null;
        }
        if (saleTransType.trim().equals(Constant.SALE_TRANS_TYPE_PUNISH)) {//QL - Thu hoi bi phat
            if (isAdd) {
                return Constant.DEPOSIT_TRANS_TYPE_ADD_PUNISH;
            } else {
                return Constant.DEPOSIT_TRANS_TYPE_MINUS_PUNISH;
            }
        } else if (saleTransType.trim().equals(Constant.SALE_TRANS_TYPE_RETAIL_FOR_COL)) {//QL - Thu hoi ban le
            if (isAdd) {
                return Constant.DEPOSIT_TRANS_TYPE_ADD_COLL_RETAIL;
            } else {
                return Constant.DEPOSIT_TRANS_TYPE_MINUS_COLL_RETAIL;
            }
        }
        return null;
    }
}
