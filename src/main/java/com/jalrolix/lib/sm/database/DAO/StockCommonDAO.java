/*
 * Runs stock and sales helpers against a Hibernate Session the caller supplies and manages. It
 * checks stock_total quantities for an owner, model and state, and deducts them. It prices a goods
 * list from each StockModel's source price and adds to an owner's current debit. It also works out
 * discounts and tax totals for a sale form. In sumDiscount, each discount group's amount or
 * quantity picks a tier through getDiscount; the result is stamped back onto the detail beans and
 * then rolled up into per-line discounts and the form totals. getDiscountGroupId resolves a
 * model's discount group and follows DISCOUNT_POLICY application parameters from one policy to
 * another.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.database.DAO.BaseDAO;
import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.common.util.NumberUtils;
import com.jalrolix.lib.sm.database.BO.AppParams;
import com.jalrolix.lib.sm.database.BO.Discount;
import com.jalrolix.lib.sm.database.BO.DiscountGroup;
import com.jalrolix.lib.sm.database.BO.Price;
import com.jalrolix.lib.sm.database.BO.SaleTrans;
import com.jalrolix.lib.sm.database.BO.StockModel;
import com.jalrolix.lib.sm.database.BO.StockOwnerTmp;
import com.jalrolix.lib.sm.database.BO.StockTotal;
import com.jalrolix.lib.sm.database.BO.StockTotalId;
import com.jalrolix.lib.sm.database.client.bean.Result;
import com.jalrolix.lib.sm.database.client.bean.SaleTransDetailV2Bean;
import com.jalrolix.lib.sm.database.client.form.SaleTransForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Holds no fields; every method works only through the Session passed in, and none of them opens,
 * commits or rolls back a transaction.
 */
public class StockCommonDAO {


    /**
     * Check Hang do 1 kho xuat: kho shop, kho thue bao, kho cong no
     * @param session
     * @param stockModelId
     * @param checkDial
     * @param ownerId
     * @param ownerType
     * @param stateId
     * @return
     * @throws java.lang.Exception
     */
    public static boolean checkStockGoods(Session session, Long ownerId, Long ownerType,
            Long stockModelId, Long stateId, Long quantityReq, Long checkDial) throws Exception {

        try {
            // The four key parts must all match one stock_total row; findById returns null when
            // none does, which is reported as not available.
            StockTotalId stockTotalId = new StockTotalId();
            stockTotalId.setOwnerId(ownerId);
            stockTotalId.setOwnerType(ownerType);
            stockTotalId.setStockModelId(stockModelId);
            stockTotalId.setStateId(stateId);
            StockTotalDAO stockTotalDAO = new StockTotalDAO();
            StockTotal stockTotal = stockTotalDAO.findById(session, stockTotalId);

            if (stockTotal == null) {
                return false;
            }

            // These values are unboxed in the comparison below, so a null quantity here or a null
            // quantityReq throws NullPointerException, which is printed and rethrown.
            Long quantityDial = stockTotal.getQuantityDial();
            Long quantityIssue = stockTotal.getQuantityIssue();

            // Truong hop luong kho kha dung
            if (checkDial != null && checkDial.equals(Constant.CHECK_DIAL)) {
                // Equal amounts pass: with quantityDial 10, a request for 10 gives 0 and returns
                // true, while a request for 11 returns false.
                return quantityDial - quantityReq >= 0;
            } else {
                return quantityIssue - quantityReq >= 0;
            }
        } catch (Exception ex) {
            // Printing and then rethrowing means the caller still sees the failure and can roll
            // back.
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Deducts stock with one guarded UPDATE, so the check and the decrement happen together in the
     * database. If the row holds less than the requested quantity, no row changes and the method
     * reports not enough stock instead of letting the total go negative. Exceptions are not thrown
     * but returned as stock.error.exception, with the exception text as the message parameter.
     */
    public Result expStockTotal(Session session, Long ownerType, Long ownerId, Long stateId, Long stockModelId, Long quantity, boolean subtractQuantityIssue) {
        Result expResult = new Result();
        try {
            String sql = " update Stock_total set quantity =quantity - ?, modified_date= sysdate where owner_id = ? and owner_type = ? and stock_model_id = ? and state_id = ? and  quantity >= ?";
            if (subtractQuantityIssue) {
                sql = " update Stock_total set quantity =quantity - ?,  quantity_issue = quantity_issue - ?, modified_date= sysdate "
                        + " where owner_id = ? and owner_type = ? and stock_model_id = ? and state_id = ? and quantity >= ? and quantity_issue >= ? ";
            }

            // Parameter positions must follow the placeholders: amounts to subtract first, then
            // owner_id, owner_type, stock_model_id and state_id, then the guard values.
            Query q = session.createSQLQuery(sql);
            if (subtractQuantityIssue) {
                q.setParameter(0, quantity);
                q.setParameter(1, quantity);
                q.setParameter(2, ownerId);
                q.setParameter(3, ownerType);
                q.setParameter(4, stockModelId);
                q.setParameter(5, stateId);
                q.setParameter(6, quantity);
                q.setParameter(7, quantity);
            } else {
                q.setParameter(0, quantity);
                q.setParameter(1, ownerId);
                q.setParameter(2, ownerType);
                q.setParameter(3, stockModelId);
                q.setParameter(4, stateId);
                q.setParameter(5, quantity);
            }

            int result = q.executeUpdate();
            // Zero rows means either no row exists for the key or a guard failed; both cases come
            // back as stock.error.quantity.notEnough, with the quantity as the message parameter.
            if (result <= 0) {
                List listParams = new ArrayList();
                listParams.add(String.valueOf(quantity));
                expResult.setCode("stock.error.quantity.notEnough");
                expResult.setLstParams(listParams);
                return expResult;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            List listParams = new ArrayList();
            listParams.add(ex.toString());
            expResult.setCode("stock.error.exception");
            expResult.setLstParams(listParams);
            return expResult;
        }
        // isSuccess is only set on this path, after at least one row was updated.
        expResult.setIsSuccess(true);
        return expResult;
    }

    /**
     * Sums sourcePrice times quantity over the beans, running one StockModel query per bean. A
     * bean with no model id, an unknown model, a null source price or a null quantity adds
     * nothing. For example, 1000 x 3 plus 500 x 2 gives 4000. Any exception, including a list
     * element that is not a SaleTransDetailV2Bean, makes it return -1, which callers must tell
     * apart from a real total.
     */
    public static Double sumAmountByGoodsList(Session session, List lstGoods) throws Exception {
        try {
            // A null or empty list leaves this at 0.
            Double amount = 0D;
            Long stockModelId = null;
            Long quantity = null;
            if (lstGoods != null && lstGoods.size() > 0) {
                for (Object obj : lstGoods) {
                    SaleTransDetailV2Bean bean = (SaleTransDetailV2Bean) obj;
                    stockModelId = bean.getStockModelId();
                    quantity = bean.getQuantity();
                    if (stockModelId != null) {
                        String sql = "FROM StockModel WHERE stockModelId = ?";
                        Query query = session.createQuery(sql);
                        query.setParameter(0, stockModelId);
                        List<StockModel> lst = query.list();
                        if (lst != null && lst.size() > 0 && lst.get(0).getSourcePrice() != null && quantity != null) {
                            amount += lst.get(0).getSourcePrice() * quantity;
                        }
                    }
                }
            }
            return amount;
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1D;
        }
    }

    /**
     * Cong no cho Kho dai ly thue bao neu co
     * @param session
     * @param ownerId
     * @param ownerType
     * @param amount
     * @return
     * @throws java.lang.Exception
     */
    public static boolean addCurrentDebit(Session session, Long ownerId, Long ownerType, double amount) throws Exception {
        try {
            // The owner matching Constant.OWNER_TYPE_SHOP and Constant.VT_SHOP_ID is passed
            // straight through as success, without any debit row being read or changed.
            if (ownerType != null && ownerId != null
                    && ownerType.equals(Constant.OWNER_TYPE_SHOP) && ownerId.equals(Constant.VT_SHOP_ID)) {
                return true;
            }
            StockOwnerTmp stockOwnerTmp = getStockOwnerTmpCheckDebit(
                    session, ownerId, ownerType);

            // An owner without a StockOwnerTmp row cannot take debit, so the call fails.
            if (stockOwnerTmp == null) {
                return false;
            }
            // Neu cong no = null, gan cong no = tien muon cong
            stockOwnerTmp.setCurrentDebit((stockOwnerTmp.getCurrentDebit() != null ? (stockOwnerTmp.getCurrentDebit() + amount) : amount));
            // The change is only queued in the session; it is written when the caller flushes or
            // commits.
            session.update(stockOwnerTmp);

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including one raised by the lookup, comes back as false rather than as
            // an exception.
            return false;
        }
    }

    /**
     * Description: Lay ra cong no
     * @param session
     * @param ownerId
     * @param ownerType
     * @return
     */
    public static StockOwnerTmp getStockOwnerTmpCheckDebit(Session session,
            Long ownerId, Long ownerType) {
        String sql = "From StockOwnerTmp where ownerId = ? and ownerType = ?";
        Query query = session.createQuery(sql);
        query.setParameter(0, ownerId);
        // ownerType is bound in its String form, so a null ownerType throws NullPointerException
        // before the query runs; if several rows match, the first one returned is used.
        query.setParameter(1, ownerType.toString());
        List<StockOwnerTmp> list = query.list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static SaleTrans findById(Session session, Long id) {
        try {
            // Returns null when no SaleTrans has this id.
            return (SaleTrans) session.get(SaleTrans.class, id);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Description: Tinh CK o cho tung mat hang
     * @param session
     * @param saleTransDetailBeanList
     * @param saleTransForm
     * @return
     */
    public Map<String, Map<Long, Double>> sumDiscount(Session session,
            List<SaleTransDetailV2Bean> saleTransDetailBeanList, SaleTransForm saleTransForm) {
        // Keyed by stockModelId: the discount worked out for that goods line.
        Map<Long, Double> mapStockModelDiscount = new HashMap<Long, Double>();//stockModelId - discount
        // Keyed by discount group: the group's total discount.
        Map<Long, Double> mapDiscountGroupAmount = new HashMap<Long, Double>();//DISCOUNT_GROUP_ID - TOTAL_DISCOUNT
        // Keyed by discount group: a fraction for rate discounts, or the fixed money amount for
        // amount discounts. The presence of a key also marks the group as already handled.
        Map<Long, Double> mapDiscountRate = new HashMap<Long, Double>();//DISCOUNT_GROUP_ID - DISCOUNT_RATE

        Map<String, Map<Long, Double>> discountMaps = new HashMap<String, Map<Long, Double>>();

        // The totals are cleared first, so on either early return the form shows zero amounts and
        // empty display strings.
        saleTransForm.setAmountTax(0D);
        saleTransForm.setAmountBeforeTax(0D);
        saleTransForm.setAmountAfterTax(0D);
        saleTransForm.setAmountDiscount(0D);
        saleTransForm.setAmountTaxDisplay("");
        saleTransForm.setAmountBeforeTaxDisplay("");
        saleTransForm.setAmountAfterTaxDisplay("");
        saleTransForm.setAmountDiscountDisplay("");

        if (saleTransDetailBeanList == null || saleTransDetailBeanList.isEmpty()) {
            return discountMaps;
        }
        // Only the list is copied; the beans are shared, so the discount fields set below change
        // the caller's beans.
        List<SaleTransDetailV2Bean> lstGoods = new ArrayList(saleTransDetailBeanList);
        DiscountGroupDAO discountGroupDAO = new DiscountGroupDAO();
        PriceDAO priceDAO = new PriceDAO();
        // VAT comes only from the price of the first bean and is applied to the whole sale. If
        // that price or its VAT is missing, empty maps are returned.
        Price price = priceDAO.findById(session, lstGoods.get(0).getPriceId());
        if (price == null || price.getPriceId() == null || price.getVat() == null) {
            return discountMaps;
        }
        Double vatRate = price.getVat();
        for (int i = 0; i < lstGoods.size(); ++i) {
            Double amount = 0D;
            Double quantity = 0D;
            SaleTransDetailV2Bean bean = lstGoods.get(i);
            Long discountGroupId = bean.getDiscountGroupId();
            // Skips beans with no group, and groups already in mapDiscountRate. A group whose
            // lookup found no usable discount is not recorded, so it is looked up again for each
            // later bean in that group.
            if (discountGroupId == null || mapDiscountRate.containsKey(discountGroupId)) {
                continue;
            }
            DiscountGroup discountGroup = discountGroupDAO.findById(session, discountGroupId);
            if (discountGroup == null || discountGroup.getDiscountGroupId() == null || discountGroup.getDiscountMethod() == null) {
                continue;
            }
            // Totals price times quantity over every bean in the group; quantity is summed only
            // for the quantity method. For example, 100 x 2 and 50 x 4 give an amount of 400 and a
            // quantity of 6.
            for (int idx = 0; idx < lstGoods.size(); ++idx) {
                SaleTransDetailV2Bean groupBean = lstGoods.get(idx);
                if (discountGroupId.equals(groupBean.getDiscountGroupId())) {
                    amount += groupBean.getPrice() * groupBean.getQuantity();
                    if (discountGroup.getDiscountMethod().equals(Constant.DISCOUNT_METHOD_QUANTITY)) {
                        quantity += groupBean.getQuantity();
                    }
                }
            }
            Discount discount = null;

            // The group's method decides which total selects the tier; any other method leaves
            // discount null, and the group is skipped.
            if (discountGroup.getDiscountMethod().equals(Constant.DISCOUNT_METHOD_AMOUNT)) {
                discount = getDiscount(session, discountGroupId, amount);
            } else if (discountGroup.getDiscountMethod().equals(Constant.DISCOUNT_METHOD_QUANTITY)) {
                discount = getDiscount(session, discountGroupId, quantity);
            }
            // A tier is skipped if it is incomplete: a rate type without a numerator or
            // denominator, or an amount type without discountAmount.
            if (discount == null || discount.getDiscountId() == null || discount.getType() == null || (discount.getType().trim().equals(Constant.DISCOUNT_TYPE_RATE)
                    && (discount.getDiscountRateNumerator() == null || discount.getDiscountRateDenominator() == null))
                    || (discount.getType().trim().equals(Constant.DISCOUNT_TYPE_AMOUNT) && discount.getDiscountAmount() == null)
                    ) {
                continue;
            }
            // Stamps the discount id, type and method on every bean of the group; the second pass
            // reads them back.
            for (int idx = 0; idx < lstGoods.size(); ++idx) {
                SaleTransDetailV2Bean groupBean = lstGoods.get(idx);
                if (discountGroupId.equals(groupBean.getDiscountGroupId())) {
                    groupBean.setDiscountId(discount.getDiscountId());
                    groupBean.setDiscountType(discount.getType());
                    groupBean.setDiscountMethod(discountGroup.getDiscountMethod());
                }
            }
            if(discount.getType().trim().equals(Constant.DISCOUNT_TYPE_RATE)){
                // For example, an amount of 400 with numerator 5 and denominator 100 gives a group
                // discount of 20.
                mapDiscountGroupAmount.put(discountGroupId, amount * discount.getDiscountRateNumerator()/ discount.getDiscountRateDenominator());
                mapDiscountRate.put(discountGroupId, discount.getDiscountRateNumerator() / discount.getDiscountRateDenominator());
                continue;
            }
            if (discount.getType().trim().equals(Constant.DISCOUNT_TYPE_AMOUNT)) {
                // The fixed amount is scaled by how many prices of the outer loop's bean the group
                // total covers. For example, amount 400, discountAmount 10 and price 100 give 40.
                mapDiscountGroupAmount.put(discountGroupId, amount * discount.getDiscountAmount().longValue() / bean.getPrice());
                // For the amount type, the rate map holds the money amount itself, not a fraction.
                mapDiscountRate.put(discountGroupId, discount.getDiscountAmount().doubleValue());
                continue;
            }

        }
        Double discountAmount = 0D;
        Double amountBeforeTax = 0D;
        for (int i = 0; i < lstGoods.size(); ++i) {
            SaleTransDetailV2Bean bean = lstGoods.get(i);
            Double stockModelDiscount = 0D;
            Double discountRate = mapDiscountRate.get(bean.getDiscountGroupId());
            if (discountRate != null) {
                // discountType is always set here, because the first pass stamped it on every bean
                // of a group that has a mapDiscountRate entry.
                if (bean.getDiscountType().trim().equals(Constant.DISCOUNT_TYPE_RATE)) {
                    stockModelDiscount = discountRate * bean.getAmountBeforeTax();
                } else if (bean.getDiscountType() != null && bean.getDiscountType().trim().equals(Constant.DISCOUNT_TYPE_AMOUNT)) {
                    // Under the quantity method the fixed amount applies per unit, so 10 x 3 gives
                    // 30; otherwise it applies once per line.
                    if (bean.getDiscountMethod().equals(Constant.DISCOUNT_METHOD_QUANTITY)) {
                        stockModelDiscount = discountRate * bean.getQuantity();//DISCOUNT_RATE hien tai la so tien
                    } else {
                        stockModelDiscount = discountRate;
                    }
                }
                // Beans that share a stockModelId overwrite each other's entry here, but each one
                // still adds to discountAmount.
                mapStockModelDiscount.put(bean.getStockModelId(), stockModelDiscount);
                discountAmount += stockModelDiscount;
            }
            // Every bean adds to the pre-tax total, discounted or not.
            amountBeforeTax += bean.getAmountBeforeTax();
        }
        // The stored pre-tax amount is net of discount. Tax is that net amount times VAT divided
        // by Constant.DISCOUNT_RATE_DENOMINATOR_DEFAULT.
        saleTransForm.setAmountBeforeTax(amountBeforeTax - discountAmount);
        saleTransForm.setAmountDiscount(discountAmount);
        saleTransForm.setAmountTax(saleTransForm.getAmountBeforeTax() * (vatRate
                / Constant.DISCOUNT_RATE_DENOMINATOR_DEFAULT));
        saleTransForm.setAmountAfterTax(saleTransForm.getAmountBeforeTax() + saleTransForm.getAmountTax());

        // Display strings are built from the unrounded values, before the stored amounts are
        // rounded to 4 places below.
        saleTransForm.setAmountBeforeTaxDisplay(NumberUtils.roundAndFormatAmount(saleTransForm.getAmountBeforeTax()));
        saleTransForm.setAmountDiscountDisplay(NumberUtils.roundAndFormatAmount(saleTransForm.getAmountDiscount()));
        saleTransForm.setAmountTaxDisplay(NumberUtils.roundAndFormatAmount(saleTransForm.getAmountTax()));
        saleTransForm.setAmountAfterTaxDisplay(NumberUtils.roundAndFormatAmount(saleTransForm.getAmountAfterTax()));

        saleTransForm.setAmountBeforeTax(NumberUtils.roundNumber(saleTransForm.getAmountBeforeTax(), 4));
        saleTransForm.setAmountDiscount(NumberUtils.roundNumber(saleTransForm.getAmountDiscount(), 4));
        saleTransForm.setAmountTax(NumberUtils.roundNumber(saleTransForm.getAmountTax(), 4));
        saleTransForm.setAmountAfterTax(NumberUtils.roundNumber(saleTransForm.getAmountAfterTax(), 4));

        // Callers read these maps back by these exact key strings.
        discountMaps.put("mapStockModelDiscount", mapStockModelDiscount);
        discountMaps.put("mapDiscountRate", mapDiscountRate);
        discountMaps.put("mapDiscountGroupAmount", mapDiscountGroupAmount);
        return discountMaps;


    }

    /**
     * Description: Lay ra discount_group_id
     * @param session
     * @param stockModelId
     * @param discountPolicy
     * @return
     */
    public Long getDiscountGroupId(Session session, Long stockModelId, String discountPolicy) {
        // Returns a discount group only when exactly one active DiscountModelMap row links the
        // model to a group of this policy. Zero or several matches fall back to the
        // DISCOUNT_POLICY application parameter named by the policy, and its value is retried as
        // the next policy. A blank value or "0" ends the chain with null, and caught exceptions
        // also give null.
        Long discountGroupId = null;
        try {
            String strQuery = "select discountGroupId "
                    + "         from DiscountModelMap "
                    + "         where stockModelId = ? "
                    + "             and status=? "
                    + "             and discountGroupId "
                    + "                 in (select discountGroupId "
                    + " from  DiscountGroup "
                    + "where discountPolicy = ? )";

            Query query = session.createQuery(strQuery);
            query.setParameter(0, stockModelId);
            query.setParameter(1, Constant.STATUS_ACTIVE);
            query.setParameter(2, discountPolicy);
            List list = query.list();
            if (list != null && list.size() == 1) {
                // Parsing through toString accepts whatever numeric type the query returns.
                discountGroupId = Long.parseLong(list.get(0).toString());
            } else {
                AppParamsDAO appParamsDAO = new AppParamsDAO();
                AppParams appParams = appParamsDAO.findAppParams(session, "DISCOUNT_POLICY", discountPolicy);
                if (appParams != null && appParams.getValue() != null && !appParams.getValue().trim().equals("")
                        && !appParams.getValue().trim().equals("0")) {
                    // For example, if policy A has no single group and the parameter
                    // DISCOUNT_POLICY/A holds "B", the lookup repeats with policy B.
                    return getDiscountGroupId(session, stockModelId, appParams.getValue().trim());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return discountGroupId;
    }

    /**
     * Description: Lay thong tin CK tuong ung voi discount_group_id
     * Note quantity: Kieu double de lam amount
     * @param session
     * @return via quantity, Option = 1. Amount, Option = 2. Quantity
     */
    Discount getDiscount(Session session, Long discountGroupId, Double quantity) {
        // Finds an active tier of the group whose range fromAmount to toAmount includes the value
        // at both ends. The tier must also be valid today by the database clock: it starts before
        // next midnight, and it ends no earlier than today's midnight or has no end. If several
        // rows match, the first one returned is used; on any exception it returns null.
        Discount discount = null;
        BaseDAO baseDAO = new BaseDAO();
        try {
            String strQuery = "from Discount "
                    + " where fromAmount <= ? "
                    + "         and toAmount >= ? "
                    + "         and discountGroupId= ? "
                    + "         and startDatetime < trunc(?) +1 "
                    + "        and (endDatetime >= trunc(?) "
                    + " or endDatetime is null) "
                    + "         and status= ? ";

            Query query = session.createQuery(strQuery);
            // The value is truncated to a whole number before matching, so 399.7 is compared as
            // 399; a null value throws inside the try and gives null.
            query.setParameter(0, quantity.longValue());
            query.setParameter(1, quantity.longValue());
            query.setParameter(2, discountGroupId);
            query.setParameter(3, baseDAO.getSysdate(session));
            query.setParameter(4, baseDAO.getSysdate(session));
            query.setParameter(5, Constant.STATUS_ACTIVE);
            List list = query.list();
            if (list != null && !list.isEmpty()) {
                discount = (Discount) list.get(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return discount;
    }

}
