/*
 * Maps voucher JSON into PKVVoucher: identifiers are read as longs, points_deducted as an int,
 * expire_date as a calendar date, and the rest as strings. parse2 builds an object without a null
 * check on its argument, while parseList passes a raw JSON value with this parser to
 * JsonUtils.parseList and returns null for a null value.
 */
package app.api.parser;

import com.weldaza.fma.model.PKVVoucher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.JsonUtils;

import logging.Logger;

import org.json.JSONObject;

public class VoucherParser implements JsonParser2<PKVVoucher> {

    private static VoucherParser instance = new VoucherParser();

    @Override
    public PKVVoucher parse2(JSONObject json) {
        PKVVoucher object = new PKVVoucher();

        if (!json.isNull("perk_id")) {
            // optLong keeps ids beyond int range; a non-numeric value becomes 0.
            object.setPerkID(json.optLong("perk_id"));
        }

        if (!json.isNull("voucher_status")) {
            object.setVoucherStatus(json.optString("voucher_status"));
        }

        if (!json.isNull("perk_title")) {
            object.setPerkTitle(json.optString("perk_title"));
        }

        if (!json.isNull("external_coupon_code")) {
            object.setExternalCouponCode(json.optString("external_coupon_code"));
        }

        if (!json.isNull("expire_date")) {
            String value = json.optString("expire_date");
            Date expireDate = null;
            try {
                // Built per call because SimpleDateFormat is not thread-safe and this parser is a
                // shared singleton. The default lenient mode rolls out-of-range fields over
                // instead of failing, and text after the date is ignored.
                SimpleDateFormat normalDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                expireDate = normalDateFormat.parse(value);
            } catch (ParseException ex) {
                Logger.error(ex, "Error parsing Date with Pattern '%s'", "yyyy-MM-dd");
            }
            // Set even when parsing failed, so a bad string stores null.
            object.setExpireDate(expireDate);
        }

        if (!json.isNull("voucher_code")) {
            object.setVoucherCode(json.optString("voucher_code"));
        }

        if (!json.isNull("external_location_id")) {
            object.setExternalLocationID(json.optString("external_location_id"));
        }

        if (!json.isNull("location_name")) {
            object.setLocationName(json.optString("location_name"));
        }

        if (!json.isNull("fine_print")) {
            object.setFinePrint(json.optString("fine_print"));
        }

        if (!json.isNull("points_deducted")) {
            object.setPointsDeducted(json.optInt("points_deducted"));
        }

        if (!json.isNull("location_id")) {
            object.setLocationID(json.optLong("location_id"));
        }

        return object;
    }

    public static VoucherParser getInstance() {
        return instance;
    }

    public List<PKVVoucher> parseList(Object instance) {
        // A null argument short-circuits to null without calling JsonUtils.
        return instance != null ? JsonUtils.parseList(instance, VoucherParser.getInstance())
                : null;
    }

}
