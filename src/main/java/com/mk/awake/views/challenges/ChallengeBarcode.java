/*
 * Holds one scanned barcode as an immutable, parcelable value: its format and value type, the raw
 * text, and up to six optional structured payloads (Wi-Fi, URL, calendar event, phone, SMS,
 * e-mail). Companion.fromBarcode builds it from an ML Kit Barcode. It picks app enum constants by
 * comparing their integer codes with the scan's, turns blank strings into null and turns calendar
 * dates into formatted strings. writeToParcel and BarcodeCreator.createFromParcel share one field
 * order, with each optional payload preceded by a 0/1 presence int, so the two must change
 * together. equals, hashCode and toString cover all nine fields.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.mlkit.vision.barcode.common.Barcode;

import app.theme.DateTimeUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.NoSuchElementException;

public final class ChallengeBarcode implements Parcelable {
    /**
     * Shared Companion instance, created through the marker constructor because the no-argument
     * one is private; fromBarcode itself is static and needs no instance.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel;
     * BarcodeCreator defines the read order.
     */
    public static final Parcelable.Creator<ChallengeBarcode> CREATOR = new BarcodeCreator();
    /**
     * Required fields: the constructor rejects null for format and valueType, and hashCode and
     * writeToParcel dereference both without a null check.
     */
    private final BarcodeFormat format;
    private final BarcodeType valueType;
    /**
     * Scanned text, or null; when built by fromBarcode, a blank value is also stored as null.
     */
    private final String rawValue;
    /**
     * Optional payloads: fromBarcode fills each one only when the scan carries the matching ML Kit
     * object, and leaves it null otherwise.
     */
    private final BarcodeWifi wifi;
    private final BarcodeUrl url;
    private final BarcodeCalendar calendar;
    private final BarcodePhone phone;
    private final BarcodeSms sms;
    private final BarcodeMail mail;

    public final BarcodeFormat getFormat() {
        return this.format;
    }

    public final BarcodeType getValueType() {
        return this.valueType;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public final BarcodeWifi getWifi() {
        return this.wifi;
    }

    public final BarcodeUrl getUrl() {
        return this.url;
    }

    public final BarcodePhone getPhone() {
        return this.phone;
    }

    public final BarcodeSms getSms() {
        return this.sms;
    }

    public final BarcodeMail getMail() {
        return this.mail;
    }

    /**
     * Only format and valueType are checked for null. Every other argument may be null, and no
     * string is trimmed or blank-checked here, so that cleanup happens only for values that come
     * through fromBarcode.
     */
    public ChallengeBarcode(
            BarcodeFormat format, BarcodeType valueType, String rawValue, BarcodeWifi wifi, BarcodeUrl url,
            BarcodeCalendar calendar, BarcodePhone phone, BarcodeSms sms, BarcodeMail mail
    ) {
        Intrinsics.checkNotNullParameter(format, "format");
        Intrinsics.checkNotNullParameter(valueType, "valueType");
        this.format = format;
        this.valueType = valueType;
        this.rawValue = rawValue;
        this.wifi = wifi;
        this.url = url;
        this.calendar = calendar;
        this.phone = phone;
        this.sms = sms;
        this.mail = mail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Enum fields are compared by identity, and nullable fields through Intrinsics.areEqual,
        // which treats two nulls as equal and otherwise calls equals. The checks stop at the first
        // difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChallengeBarcode)) {
            return false;
        }
        ChallengeBarcode barcode = (ChallengeBarcode) other;
        if (format != barcode.format) {
            return false;
        }
        if (valueType != barcode.valueType) {
            return false;
        }
        if (!Intrinsics.areEqual(rawValue, barcode.rawValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(wifi, barcode.wifi)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, barcode.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(calendar, barcode.calendar)) {
            return false;
        }
        if (!Intrinsics.areEqual(phone, barcode.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(sms, barcode.sms)) {
            return false;
        }
        if (!Intrinsics.areEqual(mail, barcode.mail)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31, a null contributing 0. For
        // example, with only format and valueType set the result is (format.hashCode() * 31 +
        // valueType.hashCode()) * 31^7, because each of the seven nullable terms multiplies by 31
        // and adds 0. Overflow wraps silently, and any field added to equals must be added here
        // too.
        int result = format.hashCode() * 31 + valueType.hashCode();
        result = result * 31 + (rawValue == null ? 0 : rawValue.hashCode());
        result = result * 31 + (wifi == null ? 0 : wifi.hashCode());
        result = result * 31 + (url == null ? 0 : url.hashCode());
        result = result * 31 + (calendar == null ? 0 : calendar.hashCode());
        result = result * 31 + (phone == null ? 0 : phone.hashCode());
        result = result * 31 + (sms == null ? 0 : sms.hashCode());
        result = result * 31 + (mail == null ? 0 : mail.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ChallengeBarcode(format=" + format + ", valueType=" + valueType + ", rawValue=" + rawValue
                + ", wifi=" + wifi + ", url=" + url + ", calendar=" + calendar + ", phone=" + phone
                + ", sms=" + sms + ", mail=" + mail + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes format, valueType and rawValue, then for each optional payload a presence int (0
        // for null, 1 otherwise) followed by that payload's own data. For example, with wifi null
        // and url set, it writes 0, then 1 and url's data. BarcodeCreator reads back in exactly
        // this order, so reordering either side misaligns every later field.
        Intrinsics.checkNotNullParameter(out, "out");
        this.format.writeToParcel(out, flags);
        this.valueType.writeToParcel(out, flags);
        // Parcel.writeString accepts null and readString returns it as null, so rawValue needs no
        // presence flag.
        out.writeString(this.rawValue);
        if (this.wifi == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.wifi.writeToParcel(out, flags);
        }

        if (this.url == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.url.writeToParcel(out, flags);
        }

        if (this.calendar == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.calendar.writeToParcel(out, flags);
        }

        if (this.phone == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.phone.writeToParcel(out, flags);
        }

        if (this.sms == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.sms.writeToParcel(out, flags);
        }

        if (this.mail == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.mail.writeToParcel(out, flags);
        }
    }


    public static final class BarcodeCreator implements Parcelable.Creator<ChallengeBarcode> {
        @Override
        public final ChallengeBarcode createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so the reads below happen in the
            // same order writeToParcel wrote them. A presence int of 0 yields null, and any other
            // value makes it read that payload.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ChallengeBarcode(
                    BarcodeFormat.CREATOR.createFromParcel(parcel),
                    BarcodeType.CREATOR.createFromParcel(parcel), parcel.readString(),
                    parcel.readInt() == 0 ? null : BarcodeWifi.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : BarcodeUrl.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : BarcodeCalendar.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : BarcodePhone.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : BarcodeSms.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : BarcodeMail.CREATOR.createFromParcel(parcel)
            );
        }

        @Override
        public final ChallengeBarcode[] newArray(int size) {
            // Required by Parcelable.Creator; returns an array of the given size with every slot
            // null.
            return new ChallengeBarcode[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public entry point used by the static Companion field; the marker argument is ignored
         * and only the private constructor runs.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds a ChallengeBarcode from a scanned barcode; blank strings are stored as null.
         *
         * @throws NoSuchElementException if the barcode's format or value type has no matching entry
         */
        public static ChallengeBarcode fromBarcode(Barcode barcode) {
            // Rejects a null barcode before any field is read.
            Intrinsics.checkNotNullParameter(barcode, "<this>");
            barcode.getGeoPoint();
            String rawValue = barcode.getRawValue();
            // Null, empty and whitespace-only raw values all end up as null, so for example a raw
            // value of three spaces is stored as null.
            String nonBlankRawValue = rawValue != null ? StringsKt.isBlank(rawValue) ? null : rawValue : null;
            // Finds the first BarcodeFormat whose value equals barcode.getFormat(), then the first
            // BarcodeType whose value equals barcode.getValueType(). Both are linear scans over the enum
            // constants.
            for (BarcodeFormat format : BarcodeFormat.values()) {
                // Only the first matching format is tried, because the return or throw inside this
                // branch ends the method, so later constants with the same code are never reached.
                if (format.getValueFormat() == barcode.getFormat()) {
                    for (BarcodeType valueType : BarcodeType.values()) {
                        if (valueType.getValueType() == barcode.getValueType()) {
                            // Each payload below follows one pattern: if ML Kit supplied the
                            // object, build the app model with blank strings mapped to null,
                            // otherwise leave it null. The getter is called again for each string,
                            // and each result is null-checked again.
                            BarcodeWifi wifi;
                            if (barcode.getWifi() != null) {
                                Barcode.WiFi wifiInfo = barcode.getWifi();
                                String ssid;
                                if (wifiInfo == null || (ssid = wifiInfo.getSsid()) == null || StringsKt.isBlank(ssid)) {
                                    ssid = null;
                                }
                                Barcode.WiFi passwordInfo = barcode.getWifi();
                                String password;
                                if (passwordInfo == null || (password = passwordInfo.getPassword()) == null
                                        || StringsKt.isBlank(password)) {
                                    password = null;
                                }
                                // Stays null if no WifiEncryptionType's valueType equals the
                                // scanned encryption code, so the BarcodeWifi can carry a null
                                // type.
                                WifiEncryptionType encryptionType = null;
                                for (WifiEncryptionType type : WifiEncryptionType.values()) {
                                    Barcode.WiFi currentWifi = barcode.getWifi();
                                    if (currentWifi != null && type.getValueType() == currentWifi.getEncryptionType()) {
                                        encryptionType = type;
                                        break;
                                    }
                                }
                                wifi = new BarcodeWifi(ssid, password, encryptionType);
                            } else {
                                wifi = null;
                            }

                            BarcodeUrl url;
                            if (barcode.getUrl() != null) {
                                Barcode.UrlBookmark titleInfo = barcode.getUrl();
                                String title;
                                if (titleInfo == null || (title = titleInfo.getTitle()) == null || StringsKt.isBlank(title)) {
                                    title = null;
                                }
                                Barcode.UrlBookmark linkInfo = barcode.getUrl();
                                String link;
                                if (linkInfo == null || (link = linkInfo.getUrl()) == null || StringsKt.isBlank(link)) {
                                    link = null;
                                }
                                url = new BarcodeUrl(title, link);
                            } else {
                                url = null;
                            }

                            BarcodeCalendar calendar;
                            if (barcode.getCalendarEvent() != null) {
                                Barcode.CalendarEvent event = barcode.getCalendarEvent();
                                String description;
                                if (event == null || (description = event.getDescription()) == null
                                        || StringsKt.isBlank(description)) {
                                    description = null;
                                }
                                String location;
                                if (event == null || (location = event.getLocation()) == null || StringsKt.isBlank(location)) {
                                    location = null;
                                }
                                String status;
                                if (event == null || (status = event.getStatus()) == null || StringsKt.isBlank(status)) {
                                    status = null;
                                }
                                String summary;
                                if (event == null || (summary = event.getSummary()) == null || StringsKt.isBlank(summary)) {
                                    summary = null;
                                }
                                // Only the start's year, month and day are used. The time of day
                                // is dropped, the date becomes midnight in the device's default
                                // time zone as epoch millis, and DateTimeUtils.formatDate formats
                                // that, so an event starting late in the day still yields only its
                                // date. LocalDate.of throws DateTimeException for an out-of-range
                                // month or day, and that exception leaves fromBarcode.
                                String start = null;
                                if (event != null) {
                                    Barcode.CalendarDateTime startTime = event.getStart();
                                    if (startTime != null) {
                                        LocalDate date = LocalDate.of(startTime.getYear(), startTime.getMonth(), startTime.getDay());
                                        start = DateTimeUtils.formatDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                                    }
                                }
                                // The end date is handled the same way as the start; a missing end
                                // stays null regardless of whether start is set.
                                String end = null;
                                if (event != null) {
                                    Barcode.CalendarDateTime endTime = event.getEnd();
                                    if (endTime != null) {
                                        LocalDate date = LocalDate.of(endTime.getYear(), endTime.getMonth(), endTime.getDay());
                                        end = DateTimeUtils.formatDate(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                                    }
                                }
                                String organizer;
                                if (event == null || (organizer = event.getOrganizer()) == null || StringsKt.isBlank(organizer)) {
                                    organizer = null;
                                }
                                // Arguments follow BarcodeCalendar's parameter order (organizer
                                // second, location fifth), which differs from the order the
                                // strings were read above.
                                calendar = new BarcodeCalendar(description, organizer, status, summary, location,
                                        start, end);
                            } else {
                                calendar = null;
                            }

                            // Unlike the other payloads, the phone object is fetched once and
                            // reused for the type lookup and the number.
                            Barcode.Phone phoneInfo = barcode.getPhone();
                            BarcodePhone phone;
                            if (phoneInfo != null) {
                                // phoneType stays null when no BarcodePhoneType code equals
                                // phoneInfo.getType().
                                BarcodePhoneType phoneType = null;
                                for (BarcodePhoneType type : BarcodePhoneType.values()) {
                                    if (type.getValueType() == phoneInfo.getType()) {
                                        phoneType = type;
                                        break;
                                    }
                                }
                                String number = phoneInfo.getNumber();
                                String phoneNumber = number == null || StringsKt.isBlank(number) ? null : number;
                                phone = new BarcodePhone(phoneType, phoneNumber);
                            } else {
                                phone = null;
                            }

                            // Number and message are cleaned independently, so an SMS with only a
                            // number keeps message null.
                            BarcodeSms sms;
                            if (barcode.getSms() != null) {
                                Barcode.Sms numberInfo = barcode.getSms();
                                String smsNumber;
                                if (numberInfo == null || (smsNumber = numberInfo.getPhoneNumber()) == null
                                        || StringsKt.isBlank(smsNumber)) {
                                    smsNumber = null;
                                }
                                Barcode.Sms messageInfo = barcode.getSms();
                                String message;
                                if (messageInfo == null || (message = messageInfo.getMessage()) == null
                                        || StringsKt.isBlank(message)) {
                                    message = null;
                                }
                                sms = new BarcodeSms(smsNumber, message);
                            } else {
                                sms = null;
                            }

                            BarcodeMail mail;
                            if (barcode.getEmail() != null) {
                                // mailType stays null if no BarcodeMailType code equals the
                                // scanned e-mail type.
                                BarcodeMailType mailType = null;
                                for (BarcodeMailType type : BarcodeMailType.values()) {
                                    Barcode.Email currentMail = barcode.getEmail();
                                    if (currentMail != null && type.getValueType() == currentMail.getType()) {
                                        mailType = type;
                                        break;
                                    }
                                }
                                Barcode.Email subjectInfo = barcode.getEmail();
                                String subject;
                                if (subjectInfo == null || (subject = subjectInfo.getSubject()) == null
                                        || StringsKt.isBlank(subject)) {
                                    subject = null;
                                }
                                Barcode.Email addressInfo = barcode.getEmail();
                                String address;
                                if (addressInfo == null || (address = addressInfo.getAddress()) == null
                                        || StringsKt.isBlank(address)) {
                                    address = null;
                                }
                                Barcode.Email bodyInfo = barcode.getEmail();
                                String body;
                                if (bodyInfo == null || (body = bodyInfo.getBody()) == null || StringsKt.isBlank(body)) {
                                    body = null;
                                }
                                mail = new BarcodeMail(mailType, subject, address, body);
                            } else {
                                mail = null;
                            }
                            // Payloads are built without looking at valueType, so every ML Kit
                            // payload object that is non-null ends up set, whatever type matched.
                            return new ChallengeBarcode(format, valueType, nonBlankRawValue, wifi, url, calendar,
                                    phone, sms, mail);
                        }
                    }
                    // A format matched, but no BarcodeType has barcode.getValueType()'s value.
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
            }
            // No BarcodeFormat has barcode.getFormat()'s value, so nothing else is checked.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }
}
