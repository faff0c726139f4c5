/*
 * Sells AnyPay e-credit from a seller's staff or shop stock to a receiving agent account.
 * saleToAccountAnyPay drives the sale. It loads the AnyPay stock model and retail price, then
 * sumAmount checks stock, loads the receiver and computes the totals. Next it finds the receiver's
 * stock id, calls the remote procedure through saleAnypay, deducts stock with updateStockTotal,
 * writes the sale transaction and detail, and adds the seller's debit. The instance field
 * saleToAnyPayForm is shared state: saleToAccountAnyPay and sumAmount write it, and expSaleTrans
 * reads it, so sumAmount must run before the records are written. Concurrent calls on one instance
 * would overwrite each other's values.
 */
package com.jalrolix.lib.anypay.database.DAO;

import com.jalrolix.lib.database.DAO.BaseDAO;
import com.jalrolix.lib.database.DAO.CommonDAO;
import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.common.util.DateTimeUtils;
import com.jalrolix.lib.sm.common.util.NumberUtils;
import com.jalrolix.lib.sm.database.BO.Price;
import com.jalrolix.lib.sm.database.BO.SaleTrans;
import com.jalrolix.lib.sm.database.BO.SaleTransDetail;
import com.jalrolix.lib.sm.database.BO.Shop;
import com.jalrolix.lib.sm.database.BO.Staff;
import com.jalrolix.lib.sm.database.BO.StockModel;
import com.jalrolix.lib.sm.database.BO.StockType;
import com.jalrolix.lib.sm.database.DAO.PriceDAO;
import com.jalrolix.lib.sm.database.DAO.ShopDAO;
import com.jalrolix.lib.sm.database.DAO.StaffDAO;
import com.jalrolix.lib.sm.database.DAO.StockCommonDAO;
import com.jalrolix.lib.sm.database.DAO.StockModelDAO;
import com.jalrolix.lib.sm.database.DAO.StockTypeDAO;
import com.jalrolix.lib.sm.database.client.bean.AnypayResult;
import com.jalrolix.lib.sm.database.client.bean.Result;
import com.jalrolix.lib.sm.database.client.bean.SaleTransDetailV2Bean;
import com.jalrolix.lib.sm.database.client.form.AnyPayTransManagementForm;
import com.jalrolix.lib.sm.database.client.form.SaleToAccountAnyPayForm;
import com.jalrolix.lib.sm.database.client.form.SaleTransForm;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

public class SaleAnyPayToAgentOrStaffDAO extends BaseDAO {

	private static final Logger log = Logger.getLogger(SaleAnyPayToAgentOrStaffDAO.class);
    /**
     * Per-sale working form filled step by step during saleToAccountAnyPay. Fields not reset
     * there, such as the reason id, keep whatever a setter or earlier use left.
     */
    private SaleToAccountAnyPayForm saleToAnyPayForm = new SaleToAccountAnyPayForm();
	private AnyPayTransManagementForm anyPayTransForm = new AnyPayTransManagementForm();
    /**
     * Error codes the remote procedure may return. They are matched against the trimmed code
     * output in saleToAccountAnyPay to choose a receiver message key.
     */
    private static String NOAGENT = "NOAGENT";
	private static String AGENT_NOT_ACTIVE = "AGENT_NOT_ACTIVE";
	private static String ACCOUNT_NOT_ACTIVE = "ACCOUNT_NOT_ACTIVE";
	/**
	 * sumAmount reads the form through this getter, so replacing it via the setter changes which
	 * object the sale writes into.
	 */
	public SaleToAccountAnyPayForm getSaleToAnyPayForm() {
		return saleToAnyPayForm;
	}

	public void setSaleToAnyPayForm(SaleToAccountAnyPayForm saleToAnyPayForm) {
		this.saleToAnyPayForm = saleToAnyPayForm;
	}

	public AnyPayTransManagementForm getAnyPayTransForm() {
		return anyPayTransForm;
	}

	public void setAnyPayTransForm(AnyPayTransManagementForm anyPayTransForm) {
		this.anyPayTransForm = anyPayTransForm;
	}

	/**
	 * Returns an AnypayResult whose code is a message key or error code. isSuccess is set only at
	 * the very end, after every step has passed, so any early return leaves the sale marked
	 * unsuccessful.
	 */
	public Result saleToAccountAnyPay(Session smSession, Session anypaySession, Staff staff, Long toOwnerId,
									  Long toOwnerType, String toIsdn, Long amount, Long saleChannel)
		throws Exception {

		AnypayResult result = new AnypayResult();
		try {

			// Price and model data come from the seller's price policy, not the receiver's. If no
			// model or price is found this is null and the form keeps its earlier values.
			SaleToAccountAnyPayForm stockModelInfo = getStockModelInfo(smSession, staff.getStaffId(), Constant.STOCK_MODEL_CODE_ANYPAY);
			// The form is filled before sumAmount runs, because sumAmount reads the stock model
			// id, item quantity and price id from this same object.
			saleToAnyPayForm.setSaleTransDate(DateTimeUtils.getSysDateTime("dd/MM/yyyy"));
			saleToAnyPayForm.setItemQuantity(amount);
			saleToAnyPayForm.setReceiverType(toOwnerType);
			// The isdn entered for the registered agent is stored as the receiver code;
			// expSaleTrans later puts it into the customer name.
			saleToAnyPayForm.setReceiverCode(toIsdn); // nhập isdn đại lý ĐÃ ĐĂNG KÝ
			saleToAnyPayForm.setReceiverName("");

			if (stockModelInfo != null) {
				stockModelInfo.setItemQuantity(amount);
				saleToAnyPayForm.setItemPriceId(stockModelInfo.getItemPriceId());
				saleToAnyPayForm.setItemPrice(stockModelInfo.getItemPrice());
				saleToAnyPayForm.setItemPriceMoney(stockModelInfo.getItemPriceMoney());

				saleToAnyPayForm.setStockModelId(stockModelInfo.getStockModelId());
				saleToAnyPayForm.setStockModelCode(stockModelInfo.getStockModelCode());
				saleToAnyPayForm.setStockModelName(stockModelInfo.getStockModelName());

				saleToAnyPayForm.setTelecomServiceId(stockModelInfo.getTelecomServiceId());
				saleToAnyPayForm.setTelecomServiceName(stockModelInfo.getTelecomServiceName());
			}

			// A non-null, non-empty return from sumAmount is an error key or text; null means the
			// check passed and the totals are on the form.
			String sumAmountResult = sumAmount(smSession, staff.getStaffId(), staff.getShopId(), toOwnerId,
				toOwnerType);
			if (sumAmountResult != null && !sumAmountResult.equals("")) {
				result.setCode(sumAmountResult);
				return result;
			}
			// The amount tax here is the after-tax total that sumAmount copied from the discount
			// calculation. A missing or zero total stops the sale with only a description and no
			// code.
			if (saleToAnyPayForm.getAmountTax() == null || saleToAnyPayForm.getAmountTax().equals(0d)) {
				result.setDescription("Error! Amount is must be greate than 0!");
				return result;
			}
			// Resolves the receiver's stock id, using the receiver id that sumAmount set. Only the
			// first row is used, and 0 stays as the marker for no matching row.
			String sql = "select STOCK_ID from stock_owner_tmp where 1 = 1 and owner_id = ? and owner_type = ?";
			Query query = smSession.createSQLQuery(sql).addScalar("STOCK_ID", Hibernate.LONG);
			query.setParameter(0, saleToAnyPayForm.getReceiverId());
			query.setParameter(1, saleToAnyPayForm.getReceiverType().toString());
			List list = query.list();
			Long agentId = 0L;
			if (list != null && list.size() > 0) {
				agentId = (Long) list.get(0);
			}

			// Kept outside the inner try so that the catch below and the later steps can read it.
			AnypayResult anypayResult = new AnypayResult();
			if (agentId.equals(0L)) {
				result.setCode("mpay.account.notexist");
				result.setDescription("agentId is null");
				return result;
			} else {
				try {
					// sale anypay
					anypayResult = saleAnypay(anypaySession, getLanguage(),
						Long.valueOf(123),
						saleToAnyPayForm.getStockModelId(),
						agentId.toString(),
						saleToAnyPayForm.getItemQuantity(),
						getSysdate(smSession),
						staff.getStaffCode(),
						"",
						saleChannel);

					// The remote sale counts as failed if there is no transaction id, or if the
					// procedure returned any non-empty message or code. Known codes map to message
					// keys. Any other or missing code falls back to the inactive-account key. The
					// receiver isdn is passed as the message parameter.
					if (anypayResult != null && (anypayResult.getTransId() == null
						|| (anypayResult.getDescription() != null && !"".equals(anypayResult.getDescription()))
						|| (anypayResult.getCode() != null && !"".equals(anypayResult.getCode())))) {
						// The receiver isdn becomes the message parameter, so the caller can fill
						// it into whichever receiver message is chosen.
						List lstParam = new ArrayList();
						lstParam.add(toIsdn);
						result.setLstParams(lstParam);
						String code = anypayResult.getCode() != null ? anypayResult.getCode().trim() : "";
						if (code.equals(NOAGENT)) {
							result.setCode("transfer.receiver.has.not.account");
						}
						else if (code.equals(AGENT_NOT_ACTIVE)) {
							result.setCode("transfer.receiver.agent.inactive");
						}
						else if (code.equals(ACCOUNT_NOT_ACTIVE)) {
							result.setCode("transfer.receiver.account.inactive");
						}
						else {
							result.setCode("transfer.receiver.account.inactive");
						}
						return result;
					}
				} catch (Exception ex) {
					// Reached when the procedure call itself throws, for example on a connection
					// error. The code copied is whatever the result held, which is the empty
					// initial result if saleAnypay never returned.
					ex.printStackTrace();
					result.setCode(anypayResult.getCode());
					result.setDescription("!!! Lỗi kết nối với hệ thống FPT");
					return result;
				}
			}

			// Stock is deducted only after the remote sale has reported a transaction id with no
			// error.
			boolean isCommit = updateStockTotal(smSession, saleToAnyPayForm, staff.getStaffId(), staff.getShopId(),
				toOwnerType);

			if (!isCommit) {
				result.setCode("ERR.SIK.075");
				result.setDescription("!!! Lỗi trừ kho");
				return result;
			}

			// saleAnypay either returns a result or throws, and a null transaction id has already
			// returned above, so the remote id here is not null. It is stored on the sale
			// transaction as its external id.
			SaleTrans saleTrans = expSaleTrans(smSession, staff.getStaffId(), staff.getShopId(), anypayResult.getTransId().toString());
			if (saleTrans == null) {
				result.setCode("ERR.SIK.076");
				result.setDescription("!!! Lỗi tạo giao dịch");
				return result;
			}

			// The detail reuses the transaction's id, date and discount, so it must be created
			// after expSaleTrans.
			SaleTransDetail saleTransDetail = expSaleTransDetail(smSession, saleTrans, saleToAnyPayForm);
			if (saleTransDetail == null) {
				result.setCode("ERR.SIK.077");
				result.setDescription("!!! Lỗi tạo chi tiết giao dịch");
				return result;
			}

			// Builds a one-item goods list so the shared amount routine can price this sale the
			// same way as other sales.
			SaleTransDetailV2Bean saleTransDetailV2Bean = new SaleTransDetailV2Bean();
			saleTransDetailV2Bean.setStockModelId(saleTransDetail.getStockModelId());
			saleTransDetailV2Bean.setQuantity(saleTransDetail.getQuantity());
			List<SaleTransDetailV2Bean> listSaleTransDetailV2Bean = new ArrayList<>();
			listSaleTransDetailV2Bean.add(saleTransDetailV2Bean);
			Double saleTransAmount = StockCommonDAO.sumAmountByGoodsList(smSession, listSaleTransDetailV2Bean);

			// A null or negative amount is treated as a limit failure, and no debit is added.
			if(saleTransAmount == null || saleTransAmount < 0)
			{
				result.setCode("ERR.LIMIT.0014");
				return result;
			}
			else {
				// expSaleTrans always sets the staff id from the seller. The debit therefore goes
				// to the staff member, and to the shop only when that id is null.
				Long ownerId = saleTrans.getStaffId() == null ? saleTrans.getShopId() : saleTrans.getStaffId();
				Long ownerType = saleTrans.getStaffId() == null ? Constant.OWNER_TYPE_SHOP : Constant.OWNER_TYPE_STAFF;
				if(!StockCommonDAO.addCurrentDebit(smSession, ownerId, ownerType, saleTransAmount))
				{
					result.setCode("ERR.LIMIT.0001");
					return result;
				}
			}

			// Records the new transaction id on the shared form for callers that read the form
			// afterwards.
			saleToAnyPayForm.setSaleTransId(saleTrans.getSaleTransId());

			result.setTransactionCode(saleTrans.getSaleTransCode());
			result.setTransDate(saleTrans.getSaleTransDate());
			result.setIsSuccess(true);
			result.setCode("transfer.success");
			// On success the parameters are the amount then the isdn, in that order, for the
			// success message.
			List lstParam = new ArrayList();
			lstParam.add(amount);
			lstParam.add(toIsdn);
			result.setLstParams(lstParam);
			result.setDescription("!!! Thực hiện giao dịch bán TCĐT thành công");

		} catch (Exception ex) {
			ex.printStackTrace();
			result.setDescription("!!! Có lỗi xảy ra khi thực hiện giao dịch");
            // The exception is rethrown, so the caller gets the exception rather than this result.
            throw ex;
		}

		return result;
	}

	/**
	 * goi ham sale_anypay o he thong Anypay
	 *
	 * @param anypaySession
	 * @param language
	 * @param stockTransId
	 * @param stockSmId
	 * @param agentId
	 * @param amount
	 * @param date
	 * @param userName
	 * @param host
	 * @param saleChannel
	 * @return
	 */
	public AnypayResult saleAnypay(Session anypaySession, String language,
								   Long stockTransId, Long stockSmId,
								   String agentId, Long amount, Date date,
								   String userName, String host, Long saleChannel) throws Exception {

		// Calls the remote sale procedure on the AnyPay session's connection. It takes nine inputs
		// and three outputs, and the statement is closed in finally whether or not the call
		// succeeds.
		CallableStatement cs = null;
		try {
			String queryStr = "{call ANYPAY.SALE_ANYPAY_PKG.proc_sale_anypay_by_manager(?,?,?,?,?,?,?,?,?,?,?,?)}";
			int j = 1;
			cs = anypaySession.connection().prepareCall(queryStr);

			if (language != null) {
				cs.setString(j++, language);
			} else {
				cs.setNull(j++, Types.VARCHAR);
			}
			cs.setLong(j++, stockTransId);
			cs.setLong(j++, stockSmId);
			cs.setString(j++, agentId);
			cs.setLong(j++, amount);
			// The sixth input is always sent as null; the date argument of this method is not
			// bound.
			cs.setString(j++, null);
			cs.setString(j++, userName);
			cs.setString(j++, host);
			cs.setLong(j++, saleChannel);
			// After these three registrations j is 13, so the outputs sit at 10 (error code), 11
			// (error message) and 12 (remote transaction id).
			cs.registerOutParameter(j++, Types.VARCHAR);
			cs.registerOutParameter(j++, Types.VARCHAR);
			cs.registerOutParameter(j++, Types.NUMERIC);

			cs.execute();

			String errCode = cs.getString(j - 3);
			String errMsg = cs.getString(j - 2);
			// JDBC getLong yields 0 for SQL NULL, so the boxed id built here is never null; a
			// failed call shows through the code and message outputs.
			Long transAnypayId = cs.getLong(j - 1);
			AnypayResult result = new AnypayResult();
			result.setCode(errCode);
			result.setDescription(errMsg);
			result.setTransId(transAnypayId);

			return result;
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (cs != null) {
				cs.close();
			}
		}
	}

	/**
	 * Returns null on success. Otherwise it returns a message key or literal error text. It checks
	 * stock, loads the receiver, prices one line and computes discount and tax totals, writing
	 * them all onto the shared form.
	 */
	public String sumAmount(Session smSession, Long staffId, Long shopId, Long toOwnerId, Long toOwnerType)
		throws Exception {
		log.debug("# Begin method sumAmount");
		SaleToAccountAnyPayForm form = getSaleToAnyPayForm();

		boolean check = false;
		// Check so luong cong tac vien
		if (toOwnerType.equals(Constant.OWNER_TYPE_STAFF)) {
			// The quantity check is against the seller's stock. The receiver's owner type only
			// chooses whether the seller's staff stock or the seller's shop stock is checked.
			check = StockCommonDAO.checkStockGoods(smSession, staffId, Constant.OWNER_TYPE_STAFF, form.getStockModelId(),
				Constant.STATE_NEW, form.getItemQuantity(), Constant.UN_CHECK_DIAL);

		} else if (toOwnerType.equals(Constant.OWNER_TYPE_SHOP)) {
			// Check so luong dai ly
			check = StockCommonDAO.checkStockGoods(smSession, shopId, Constant.OWNER_TYPE_SHOP, form.getStockModelId(),
				Constant.STATE_NEW, form.getItemQuantity(), Constant.UN_CHECK_DIAL);
		} else {
			// Khong xac dinh dc ban cho shop hay staff
			return "ERR.SIK.066";
		}
		// Insufficient stock in the chosen owner's new-state goods stops the sale here.
		if (!check) {
			return "saleColl.warn.saleQuantity";
		}

		// lay thong tin nguoi nhan
		String discountPolicy = "";
		// Any type other than shop has already returned unless it is staff, so the else branch
		// below handles staff receivers only.
		if (toOwnerType.equals(Constant.OWNER_TYPE_SHOP)) {
			ShopDAO shopDAO = new ShopDAO();
			Shop shop = shopDAO.findById(smSession, toOwnerId);
			if (shop == null) {
				return "Error! Shop code is not exist!";
			}
			form.setReceiverId(shop.getShopId());
			form.setReceiverName(shop.getName());
			discountPolicy = shop.getDiscountPolicy();
		} else {
			StaffDAO staffDAO = new StaffDAO();
			Staff staff = staffDAO.findById(smSession, toOwnerId);
			if (staff == null) {
				return "Error! Staff code is not exist!";
			}

			form.setReceiverId(staff.getStaffId());
			form.setReceiverName(staff.getName());
			discountPolicy = staff.getDiscountPolicy();
		}


		// Kiem tra nhom chiet khau cua mat hang
		StockCommonDAO stockCommonDAO = new StockCommonDAO();
		// The discount group depends on the receiver's discount policy, so two receivers can get
		// different discounts on the same model.
		Long discountGroupId = stockCommonDAO.getDiscountGroupId(smSession,
			form.getStockModelId(), discountPolicy);
		List<SaleTransDetailV2Bean> lstGoods = new ArrayList<SaleTransDetailV2Bean>();
		SaleTransDetailV2Bean bean = new SaleTransDetailV2Bean();
		bean.setStockModelId(form.getStockModelId());
		bean.setQuantity(form.getItemQuantity());
		// Lay thong tin gia
		PriceDAO priceDAO = new PriceDAO();
		// The price id comes from getStockModelInfo by way of saleToAccountAnyPay, so a missing
		// retail price surfaces here as an error.
		Price price = priceDAO.findById(smSession, form.getItemPriceId());
		if (price == null) {
			return "Error! Price of eCard is not exist!";
		}

		bean.setPriceId(price.getPriceId());
		bean.setPrice(price.getPrice());
		bean.setVat(price.getVat());
		bean.setCurrency(price.getCurrency());
		bean.setPriceDisplay(NumberUtils.roundAndFormatAmount(price.getPrice()));
		// The unit price is treated as tax-inclusive. After-tax is quantity times price, and
		// before-tax divides it by one plus vat over the default denominator; if that denominator
		// is 100, a vat of 10 divides by 1.1.
		bean.setAmountAfterTax(form.getItemQuantity() * price.getPrice());
		bean.setAmountBeforeTax(bean.getAmountAfterTax()
			/ (1 + (price.getVat() / Constant.DISCOUNT_RATE_DENOMINATOR_DEFAULT)));
		bean.setAmountTax(bean.getAmountAfterTax() - bean.getAmountBeforeTax());
		bean.setAmountAfterTaxDisplay(
			NumberUtils.roundAndFormatAmount(bean.getAmountAfterTax()));
		bean.setAmountTaxDisplay(
			NumberUtils.roundAndFormatAmount(bean.getAmountTax()));
		bean.setAmountBeforeTaxDisplay(
			NumberUtils.roundAndFormatAmount(bean.getAmountBeforeTax()));
		bean.setDiscountGroupId(discountGroupId);
		lstGoods.add(bean);

		// tinh chiet khau
		SaleTransForm saleTransForm = new SaleTransForm();
		// Fills saleTransForm with the discounted totals and their display strings, computed from
		// the goods list.
		stockCommonDAO.sumDiscount(smSession, lstGoods, saleTransForm);

		// form is the same object as saleToAnyPayForm, so display strings and numeric totals end up
		// on one form.
		form.setAmountNotTaxMoney(saleTransForm.getAmountBeforeTaxDisplay());
		form.setDiscountMoney(saleTransForm.getAmountDiscountDisplay());
		form.setTaxMoney(saleTransForm.getAmountTaxDisplay());
		form.setAmountTaxMoney(saleTransForm.getAmountAfterTaxDisplay());
		saleToAnyPayForm.setTax(saleTransForm.getAmountTax());
		saleToAnyPayForm.setAmountNotTax(saleTransForm.getAmountBeforeTax());
		saleToAnyPayForm.setAmountTax(saleTransForm.getAmountAfterTax());
		saleToAnyPayForm.setDiscount(saleTransForm.getAmountDiscount());

		saleToAnyPayForm.setVat(price.getVat());
		saleToAnyPayForm.setItemAmount(saleTransForm.getAmountAfterTax());
		// This method never sets a discount id on the bean, so the id read here is whatever
		// sumDiscount placed on it.
		saleToAnyPayForm.setItemDiscountId(lstGoods.get(0).getDiscountId());

		log.debug("# End method sumAmount");
		return null;
	}

	/**
	 * lay ma ngon ngu mac dinh
	 *
	 * @return
	 */
	public static String getLanguage() {
		// Fixed language code passed as the first argument of the remote sale procedure.
		return "17";
	}

    /**
     * cap nhat bang stock_total
     *
     * @param session
     * @param form
     * @return
     */
    public boolean updateStockTotal(Session session, SaleToAccountAnyPayForm form, Long staffId, Long shopId,
                                    Long toOwnerType)
        throws Exception {
        log.debug("# Begin method expStock");
        boolean result = false;
        try {
            StockCommonDAO stockCommonDAO = new StockCommonDAO();
            // As in sumAmount, the receiver's owner type chooses between the seller's staff stock
            // and the seller's shop stock, so the deduction hits the stock that was checked.
            if (toOwnerType.equals(Constant.OWNER_TYPE_STAFF)) {
                stockCommonDAO.expStockTotal(session, Constant.OWNER_TYPE_STAFF, staffId, Constant.STATE_NEW,
                    form.getStockModelId(),
                    form.getItemQuantity(), true);
            } else if (toOwnerType.equals(Constant.OWNER_TYPE_SHOP)) {
                stockCommonDAO.expStockTotal(session, Constant.OWNER_TYPE_SHOP, shopId, Constant.STATE_NEW,
                    form.getStockModelId(),
                    form.getItemQuantity(), true);
            } else {
                return result;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return result;
        }
        result = true;
        return result;
    }

    /**
     * them moi giao dich
     *
     * @param session
     * @return
     */
    public SaleTrans expSaleTrans(Session session, Long staffId, Long shopId, String inTransId) {
        try {
            SaleTrans saleTrans = new SaleTrans();
            // The id comes from a database sequence, and the transaction code is formatted from
            // that same id, so the two always match.
            saleTrans.setSaleTransId(getSequence(session, "SALE_TRANS_SEQ"));
            saleTrans.setSaleTransCode(CommonDAO.formatTransCode(saleTrans.getSaleTransId()));
            saleTrans.setSaleTransDate(getSysdate(session));
            saleTrans.setSaleTransType(Constant.SALE_TRANS_TYPE_TRANSFER_ANYPAY_STK.toString());
            saleTrans.setStatus(Constant.SALE_TRANS_STATUS_NOT_BILLED);
            saleTrans.setShopId(shopId);
            saleTrans.setStaffId(staffId);
            // All money fields come from the totals sumAmount put on the shared form, rounded to
            // the database's decimal digits; calling this before sumAmount would record stale or
            // missing totals.
            saleTrans.setTax(NumberUtils.roundNumber(saleToAnyPayForm.getTax(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTrans.setAmountNotTax(NumberUtils.roundNumber(saleToAnyPayForm.getAmountNotTax(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTrans.setDiscount(NumberUtils.roundNumber(saleToAnyPayForm.getDiscount(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTrans.setAmountTax(NumberUtils.roundNumber(saleToAnyPayForm.getAmountTax(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTrans.setPayMethod(Constant.PAY_METHOD_CASH);
            saleTrans.setVat(saleToAnyPayForm.getVat());
            saleTrans.setTelecomServiceId(Constant.TELECOM_SERVICE_ANYPAY);
            saleTrans.setCurrency(Constant.CURRENCY_DEFAULT);
            saleTrans.setAmountModel(saleToAnyPayForm.getItemAmount());
            saleTrans.setReceiverId(saleToAnyPayForm.getReceiverId());
            saleTrans.setReceiverType(saleToAnyPayForm.getReceiverType());
            saleTrans.setCustName(
                saleToAnyPayForm.getReceiverCode().trim() + " - " + saleToAnyPayForm.getReceiverName().trim());
            saleTrans.setReasonId(saleToAnyPayForm.getReasonId());
            // ghi ma giao dich tren he thong FPT
            saleTrans.setInTransId(inTransId);

            session.save(saleTrans);

            return saleTrans;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * them moi chi tiet giao dich
     *
     * @param session
     * @param saleTrans
     * @param form
     * @return
     */
    public SaleTransDetail expSaleTransDetail(Session session, SaleTrans saleTrans,
                                              SaleToAccountAnyPayForm form) {
        try {
            SaleTransDetail saleTransDetail = new SaleTransDetail();
            saleTransDetail.setSaleTransDetailId(getSequence(session, "SALE_TRANS_DETAIL_SEQ"));
            saleTransDetail.setSaleTransId(saleTrans.getSaleTransId());
            saleTransDetail.setSaleTransDate(saleTrans.getSaleTransDate());
            saleTransDetail.setStockModelId(form.getStockModelId());
            // Defaults the discount to zero, then replaces it with the transaction-level discount
            // when one exists; the single detail line carries the whole sale's discount.
            saleTransDetail.setDiscountAmount(0D);
            saleTransDetail.setPriceId(form.getItemPriceId());
            saleTransDetail.setQuantity(form.getItemQuantity());
            if (saleTrans.getDiscount() != null) {
                saleTransDetail.setDiscountAmount(NumberUtils.roundNumber(saleTrans.getDiscount(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            }
            saleTransDetail.setDiscountId(form.getItemDiscountId());
            // Lay thong tin cua mat hang(stock_model)
            StockModelDAO stockModelDAO = new StockModelDAO();
            StockModel stockModel = stockModelDAO.findById(session, form.getStockModelId());
            if (stockModel == null) {
                return null;
            }
            saleTransDetail.setStockModelCode(stockModel.getStockModelCode());
            saleTransDetail.setStockModelName(stockModel.getName());
            // Lay thong tin cua gia(price)
            PriceDAO priceDAO = new PriceDAO();
            Price price = priceDAO.findById(session, form.getItemPriceId());
            if (price == null) {
                return null;
            }
            saleTransDetail.setPrice(NumberUtils.roundNumber(price.getPrice(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTransDetail.setPriceVat(NumberUtils.roundNumber(price.getVat(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTransDetail.setCurrency(price.getCurrency());
            // Lay thong tin cua stocktype(stock_type)
            StockTypeDAO stockTypeDAO = new StockTypeDAO();
            StockType stockType = stockTypeDAO.findById(session, stockModel.getStockTypeId());
            if (stockType == null) {
                return null;
            }
            saleTransDetail.setStockTypeId(stockType.getStockTypeId());
            saleTransDetail.setStockTypeName(stockType.getName());

            // Worked example before rounding: a price of 1000, quantity 5 and vat 10 give amount
            // 5000, before tax about 4545.45, tax about 454.55 and after tax about 5000.
            saleTransDetail
                .setAmount(NumberUtils.roundNumber(saleTransDetail.getPrice() * saleTransDetail.getQuantity(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTransDetail.setAmountBeforeTax(
                NumberUtils.roundNumber(saleTransDetail.getAmount() / (1 + (price.getVat() / 100D)), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTransDetail.setAmountTax(
                NumberUtils.roundNumber(saleTransDetail.getAmountBeforeTax() * (price.getVat() / 100D), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            // VAT amount is computed the same way as tax amount, so the two fields hold equal
            // values.
            saleTransDetail.setVatAmount(
                NumberUtils.roundNumber(saleTransDetail.getAmountBeforeTax() * (price.getVat() / 100D), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));
            saleTransDetail
                .setAmountAfterTax(NumberUtils.roundNumber(
                    saleTransDetail.getAmountBeforeTax() + saleTransDetail.getAmountTax(), Constant.NUMBER_DIGITS_AFTER_DECIMAL_DB));

            saleTransDetail.setStateId(Constant.STATE_NEW);
            saleTransDetail.setNote("AnyPay");
            session.save(saleTransDetail);

            return saleTransDetail;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * lay thong tin mat hang cua AnyPay
     *
     * @param session
     * @return
     */
    private SaleToAccountAnyPayForm getStockModelInfo(Session session, Long staffId, String stockModelCode) {
        try {
            StockModelDAO stockModelDAO = new StockModelDAO();

            StockModel stockModel = stockModelDAO.getStockModelByStockModelCode(session, stockModelCode);
            if (stockModel == null) {
                return null;
            }
            StaffDAO staffDAO = new StaffDAO();
            Staff staff = staffDAO.findById(session, staffId);
            if (staff == null) {
                return null;
            }
            PriceDAO priceDAO = new PriceDAO();
            priceDAO.setPriceTypeFilter(Constant.PRICE_TYPE_RETAIL);
            String pricePolicy = staff.getPricePolicy();
            priceDAO.setPricePolicyFilter(pricePolicy);
            priceDAO.setStockModelIdFilter(stockModel.getStockModelId());
            List lstPrice = priceDAO.findPriceForSaleRetail(session);
            if (lstPrice == null || lstPrice.size() <= 0) {
                return null;
            }
            SaleToAccountAnyPayForm form = new SaleToAccountAnyPayForm();
            // Only the first price row is used. Column 0 is read as the price id and column 1 as
            // the display money; if either is null, the price id stays unset but the form is still
            // returned.
            Object[] priceRow = (Object[]) lstPrice.get(0);
            if (priceRow != null && priceRow.length >= 2 && priceRow[0] != null && priceRow[1] != null) {
                form.setItemPriceId(Long.valueOf(priceRow[0].toString()));
                form.setItemPriceMoney(priceRow[1].toString());
            }

            form.setStockModelId(stockModel.getStockModelId());
            form.setStockModelCode(stockModel.getStockModelCode());
            form.setStockModelName(stockModel.getName());

            form.setTelecomServiceId(stockModel.getTelecomServiceId());
            form.setTelecomServiceName(stockModel.getTelecomServiceName());

            return form;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
