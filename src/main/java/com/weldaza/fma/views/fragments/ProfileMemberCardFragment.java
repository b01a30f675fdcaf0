/*
 * Shows a gym member card: the member's name and contact details, a profile photo, and a barcode
 * built from the member's check-in ID. onCreateView finds and stores every view in fields, so
 * onProfilesLoaded and the methods it calls only work once the layout has been inflated.
 * onProfilesLoaded binds the text fields, then pads the check-in ID to fit the configured barcode
 * type. It hands the ID to a background thread, which draws the barcode bitmap and posts it back
 * to the UI thread. onViewCreated connects the toolbar to navigation and takes its title from the
 * gym configuration.
 */
package com.weldaza.fma.views.fragments;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import app.convert.BarcodeFormatKt;
import app.location2.CredentialsManager;
import app.model.entity.SubscriberClientProfileEntity;
import app.model3.SubscriberClientProfile;
import app.model3.WapLocationSettingsEntity;

import com.weldaza.fma.core.data.remote.model.GymSettings;
import com.weldaza.fma.core.domain.SubscriberClientCheckInId;
import com.weldaza.fma.model.LocationMBOSettings;
import com.weldaza.horizonfitnesscenter.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import logging.Logger;

import java.util.Locale;

import okhttp3.HttpUrl;

import text.util.StringExtensions;

import imaging.ImageLoader;

public class ProfileMemberCardFragment extends ProfileAbstractFragment {
    /**
     * View references are assigned in onCreateView and stay null until then.
     */
    private TextView nameView;
    private TextView emailView;
    private TextView phoneView;
    private TextView addressView;
    private TextView cityView;
    private TextView countryView;
    private ImageView photoView;
    private TextView memberIdView;
    /**
     * The spinner stays visible until a barcode bitmap is shown, so it keeps spinning if encoding
     * fails or no check-in ID exists.
     */
    private ProgressBar loadingView;
    private ImageView barcodeView;


    /**
     * EAN formats take a fixed number of characters, so the value is left-padded with zeros to
     * that length, or only its trailing characters are kept. Other formats pass through unchanged.
     * A null value throws here, but showBarcode never passes one.
     */
    private String formatBarcodeValue(String value, BarcodeFormat barcodeFormat) {
        String formattedValue = value;
        switch (barcodeFormat) {
            case EAN_8: { // Value needs to be EXACTLY 8 characters
                int digits = formattedValue.length();
                // After prefixing, the length is 8 + digits, so cutting off the first `digits`
                // characters always leaves exactly 8. For "12345": "0000000012345" becomes
                // "00012345". For "1234567890": "000000001234567890" becomes "34567890".
                formattedValue = "00000000" + formattedValue;
                formattedValue = formattedValue.substring(digits);
                formattedValue = formattedValue.substring(0, 8);
                break;
            }
            case EAN_13: { // Value needs to be EXACTLY 13 characters
                int digits = formattedValue.length();
                // Same scheme with 13 zeros. For "12345", "000000000000012345" becomes
                // "0000000012345".
                formattedValue = "0000000000000" + formattedValue;
                formattedValue = formattedValue.substring(digits);
                formattedValue = formattedValue.substring(0, 13);
                break;
            }
            case CODE_39:
            case CODE_93:
            case CODE_128:
            case QR_CODE:
            default:
                break;
        }

        return formattedValue;
    }


    public ProfileMemberCardFragment() {
        // Required empty public constructor
    }


    /**
     * Hiding applies to every contact line, whatever content each one has.
     */
    private void setDetailsHidden(boolean detailsHidden) {
        emailView.setVisibility(detailsHidden ? View.GONE : View.VISIBLE);
        phoneView.setVisibility(detailsHidden ? View.GONE : View.VISIBLE);
        addressView.setVisibility(detailsHidden ? View.GONE : View.VISIBLE);
        cityView.setVisibility(detailsHidden ? View.GONE : View.VISIBLE);
        countryView.setVisibility(detailsHidden ? View.GONE : View.VISIBLE);
    }


    /**
     * Posted to the UI thread by generateBarcodeBitmap, because views may only be changed there.
     */
    private void showBarcodeBitmap(ImageView barcodeView, Bitmap bitmap) {
        barcodeView.setImageBitmap(bitmap);
        loadingView.setVisibility(View.GONE);
    }


    /**
     * Runs on the worker thread started by startBarcodeGeneration. If the fragment has no activity
     * by then, nothing is drawn.
     */
    private void generateBarcodeBitmap(String barcodeValue, BarcodeFormat barcodeFormat, ImageView barcodeView) {
        final int BARCODE_HORIZONTAL_PADDING = 10;
        final int BARCODE_HORIZONTAL_MARGINS = BARCODE_HORIZONTAL_PADDING * 2;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        // The bitmap is the full display width minus 10 px on each side. On a 1080 px-wide screen,
        // for example, it is 1060 px wide.
        int width = displaySize.x - BARCODE_HORIZONTAL_MARGINS; // Cropped horizontal size
        int height = resources.getDimensionPixelSize(R.dimen.member_card_barcode_height);
        Writer barcodeWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            // The value is upper-cased with a fixed US locale, so the result does not depend on
            // the device language. The matrix is requested at the bitmap's exact size, so each
            // matrix cell maps to one pixel.
            BitMatrix matrix = barcodeWriter.encode(barcodeValue.toUpperCase(Locale.US), barcodeFormat, width, height);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < width; ++i) {
                for (int j = 0; j < height; ++j) {
                    bitmap.setPixel(i, j, matrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        catch(WriterException e) {
            // On an encoding failure the bitmap stays null and the card keeps showing the loading
            // spinner.
            e.printStackTrace();
        }
        // The visibility check skips posting a bitmap to a fragment that is no longer on screen.
        if(bitmap != null && isVisible()) {
            final Bitmap finalBitmap = bitmap;
            activity.runOnUiThread(() -> this.showBarcodeBitmap(barcodeView, finalBitmap));
        }
    }


    private void loadProfilePhoto(HttpUrl connectUrl) {
        // With no URL, the photo view keeps whatever it already shows.
        if(connectUrl != null) {
            ImageLoader.with(requireContext()).load(connectUrl.toString()).into(photoView);
        }
    }


    /**
     * Returns early when there is no check-in ID, leaving the barcode area and member ID text
     * untouched. The member ID label shows the padded value, which is the same string that gets
     * encoded, apart from upper-casing.
     */
    private void showBarcode(@NonNull WapLocationSettingsEntity stgs, SubscriberClientCheckInId checkInId) {
        String checkInIdValue = checkInId == null ? null : checkInId.getValue();
        if (checkInIdValue == null) {
            return;
        }
        BarcodeFormat communicationBarcodeFormat = BarcodeFormatKt.toBarcodeFormat(stgs.getBarcodeType());
        String checkInIdBarcodePayloadValue = this.formatBarcodeValue(checkInIdValue, communicationBarcodeFormat);
        startBarcodeGeneration(checkInIdBarcodePayloadValue, barcodeView, communicationBarcodeFormat);
        memberIdView.setText(checkInIdBarcodePayloadValue);
    }


    @Override
    public void onProfilesLoaded(WapLocationSettingsEntity stgs, SubscriberClientProfileEntity oldProfile, SubscriberClientProfileEntity newProfile) {
        // Only the new profile is read. When it is null, bindMemberDetails returns at once and
        // showBarcode gets a null ID, so the screen is left unchanged.
        bindMemberDetails(stgs, newProfile);
        SubscriberClientCheckInId checkInId = newProfile == null ? null : newProfile.getSubscriberClientCheckInId();
        showBarcode(stgs, checkInId);
    }


    public void startBarcodeGeneration(String barcodeValue, ImageView barcodeView, BarcodeFormat barcodeFormat) {
        Logger.debug("Generating code for ID %s", barcodeValue);
        // Pixel-by-pixel drawing happens off the main thread. Each call starts a fresh thread.
        new Thread(() -> this.generateBarcodeBitmap(barcodeValue, barcodeFormat, barcodeView)).start();
    }


    /**
     * A null profile leaves every view as it was.
     */
    protected void bindMemberDetails(@NonNull WapLocationSettingsEntity stgs, SubscriberClientProfileEntity clientProfileEntity) {
        if (clientProfileEntity == null) {
            return;
        }
        SubscriberClientProfile clientProfile = clientProfileEntity.getSubscriberClientProfile();

        // Find a phone to use
        String phone;
        // The first non-empty number wins, in the order mobile, home, work. For example, an empty
        // mobile number with home "5551234" picks the home number. If all three are empty, the
        // empty work number is used and the phone line is hidden below.
        if (clientProfile.getMobilePhone().length() > 0)
            phone = clientProfile.getMobilePhone();
        else if (clientProfile.getHomePhone().length() > 0)
            phone = clientProfile.getHomePhone();
        else
            phone = clientProfile.getWorkPhone();

        CredentialsManager credentialsManager = getFMAApplication().getCredentialsManager();
        PhoneNumberUtil phoneFormatter = PhoneNumberUtil.getInstance();
        LocationMBOSettings settings = credentialsManager.getLocationSettings();
        // Numbers without a country prefix are read in the location's country, or in the device
        // locale's region when there are no location settings.
        String locationCountryCode = (settings != null) ? settings.getLocationCountryCode() : Locale.getDefault().getCountry();
        PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneFormatter.parse(phone, locationCountryCode);
        }
        catch(NumberParseException e) {
            // Keep the unformatted number
        }
        if(phoneNumber != null) {
            // A number that parses is rewritten in national format. One that fails to parse is
            // shown exactly as stored.
            phone = phoneFormatter.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        }

        // Bind this data to a view
        String name = clientProfile.getFirstName() + " " + clientProfile.getLastName();
        nameView.setText(name);
        emailView.setText(clientProfile.getEmail());
        // Each optional line is shown only when it has text, so empty fields leave no blank rows.
        if (phone != null && !"".equals(phone)) {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(phone);
        } else {
            phoneView.setVisibility(View.GONE);
        }

        if (StringExtensions.isNotEmpty(clientProfile.getAddressLine())) {
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(clientProfile.getAddressLine());
        } else {
            addressView.setVisibility(View.GONE);
        }

        if (StringExtensions.isNotEmpty(clientProfile.getCity())) {
            cityView.setVisibility(View.VISIBLE);
            cityView.setText(clientProfile.getCity());
        } else {
            cityView.setVisibility(View.GONE);
        }

        if (StringExtensions.isNotEmpty(clientProfile.getCountryCode())) {
            countryView.setVisibility(View.VISIBLE);
            countryView.setText(clientProfile.getCountryCode());
        } else {
            countryView.setVisibility(View.GONE);
        }
        // This runs after the per-field visibility choices, so the membership-card setting decides
        // the final visibility of the contact lines.
        setDetailsHidden(!stgs.getShowMembershipCardProfileInfo());
        loadProfilePhoto(clientProfileEntity.getConnectUrl());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CredentialsManager credentialsManager = getFMAApplication().getCredentialsManager();
        // With no gym configuration, settings stays null and the photo is shown.
        GymSettings settings = credentialsManager.getGymConfig() != null ? credentialsManager.getGymConfig().getSettings() : null;
        View rootView = inflater.inflate(R.layout.fragment_profile_member_card, container, false);

        photoView = rootView.findViewById(R.id.profile_pic);
        nameView = rootView.findViewById(R.id.profile_client_name);
        emailView = rootView.findViewById(R.id.profile_client_mail);
        phoneView = rootView.findViewById(R.id.profile_client_phone);
        addressView = rootView.findViewById(R.id.profile_client_address);
        cityView = rootView.findViewById(R.id.profile_client_city);
        countryView = rootView.findViewById(R.id.profile_client_country);
        memberIdView = rootView.findViewById(R.id.member_card_id);
        loadingView = rootView.findViewById(R.id.member_card_loading);
        barcodeView = rootView.findViewById(R.id.member_card_barcode);

        // The photo is hidden only when gym settings exist and request it.
        photoView.setVisibility((settings != null && settings.getHideUserPhoto()) ? View.GONE : View.VISIBLE);
        // Gives screen readers a logo description that includes the app name.
        rootView.findViewById(R.id.studio_logo).setContentDescription(
            getString(R.string.studio_logo_narration, getString(R.string.app_name)));
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.appToolbar);
        // Requires the view to sit inside a navigation host; the toolbar then gets
        // navigation-driven up buttons and titles.
        NavController navController = Navigation.findNavController(view);
        NavigationUI.setupWithNavController(toolbar, navController);

        CredentialsManager credentialsManager = CredentialsManager.getInstance(view.getContext());
        // The gym contact title replaces the navigation title only when both the configuration and
        // its contact are present.
        if (credentialsManager.getGymConfig() != null && credentialsManager.getGymConfig().getContact() != null) {
            toolbar.setTitle(credentialsManager.getGymConfig().getContact().getTitle());
        }
    }
}
