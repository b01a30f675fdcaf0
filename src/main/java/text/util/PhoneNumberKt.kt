/*
 * Parses phone-number strings with libphonenumber and formats them back, chaining nullable steps
 * so that a null string or a NumberParseException yields null instead of an error.
 * formatPhoneNumber runs parse then format, defaulting to the shared PhoneNumberUtil instance and
 * NATIONAL style.
 */
package text.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

fun String?.formatPhoneNumber(
  defaultCountryCode: String,
  phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance(),
  format: PhoneNumberFormat = PhoneNumberFormat.NATIONAL
): String? =
  parsePhoneNumber(defaultCountryCode, phoneNumberUtil)
    ?.formatParsedNumber(phoneNumberUtil, format)

fun String?.parsePhoneNumber(
  defaultCountryCode: String,
  phoneNumberUtil: PhoneNumberUtil
): PhoneNumber? = this?.let { phoneNumber ->
  phoneNumberUtil.parseNumberOrNull(phoneNumber, defaultCountryCode)
}

fun PhoneNumberUtil.parseNumberOrNull(
  numberToParse: String,
  defaultRegion: String?
): PhoneNumber? = try {
  // The default region matters only for numbers written without a leading plus sign.
  parse(numberToParse, defaultRegion)
}
catch (_: NumberParseException) {
  null
}

fun PhoneNumber?.formatParsedNumber(
  phoneNumberUtil: PhoneNumberUtil,
  format: PhoneNumberFormat
): String? = this?.let { phoneNumberUtil.format(it, format) }
