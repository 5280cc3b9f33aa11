/*
 * Starts a business-card scan and turns a recognition result into a new contact. `recognizeCard`
 * shows a progress dialog and starts a `CardRecognizeTask` thread, whose result reaches the
 * caller's `ResultCallback` through `ResultDelivery`. `saveCardAsContact` parses a result string
 * into key/value pairs and requires `code` to be "0". It then fills an insert-contact intent and
 * uses the "cardScannedPhones" preferences to ask before adding a phone number that was seen
 * before. `insertCompanionContact` copies the same fields to a separate contact app's content
 * provider when that app is installed.
 */
package com.android.riches.creater.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.android.riches.creater.R;
import com.gardanex.HWCloudManager;

import java.util.HashMap;

public final class CardScanHandler {
    /**
     * Returns at once while recognition runs on its own thread. `ResultDelivery` later dismisses
     * the dialog shown here, and it calls `callback` only if that dialog is still showing.
     */
    public static void recognizeCard(Activity activity, String imagePath, ResultCallback callback) {
        HWCloudManager manager = new HWCloudManager(activity, "YOUR_GARDANEX_API_KEY");
        ProgressDialogUtils.showWithResId(activity, R.string.gettextfromimg, true);
        new Thread(new CardRecognizeTask(manager, imagePath, activity, callback)).start();
    }

    /**
     * A null, empty or literal "null" result shows the `imgununload` toast. A result that yields
     * no fields, or whose `code` is not "0", shows `imgerror`.
     */
    public static void saveCardAsContact(Context context, String result) {
        if(result != null && result.length() != 0 && !"null".equals(result)) {
            // Flattens the recognition JSON into alternating key/value tokens
            String[] parts = result.replace("{", "").replace("}", "").replace("[]", "null").replace("[", "").replace("]", "").replace("\"", "").split(":");
            HashMap fields = new HashMap();
            // Each split part after the first holds the previous value and the next key, separated
            // by a comma. For example, {"code":"0","name":"Ab"} becomes code:0,name:Ab, which
            // splits into ["code", "0,name", "Ab"].
            int count = parts.length - 1;
            // For each adjacent pair of parts, the key is the text after the last comma of
            // `parts[index]`, and the value is `parts[index + 1]` up to its last comma. In the
            // example, this gives code=0 and then name=Ab.
            for(int index = 0; index < count; ++index) {
                String key = null;
                String value;
                try {
                    String keyPart = parts[index];
                    value = parts[index + 1];
                    if(keyPart.contains(",")) {
                        key = keyPart.substring(keyPart.lastIndexOf(",") + 1);
                    }
                    else {
                        key = keyPart;
                    }

                    // An array value keeps its inner commas. For example,
                    // "mobile":["1","2"],"name":"Ab" gives the part "1,2,name", and cutting at the
                    // last comma leaves "1,2".
                    if(value.contains(",")) {
                        value = value.substring(0, value.lastIndexOf(","));
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                    value = "";
                }

                // Empty values are dropped, and so is the text "null", which is also what the
                // earlier replace turns an empty array "[]" into. A later duplicate key overwrites
                // an earlier one.
                if(key != null && key.length() > 0 && value != null && value.length() > 0 && !"null".equals(value)) {
                    fields.put(key, value);
                }
            }

            // One check on the whole map. Without `code` equal to "0`, every field is thrown away
            // and control reaches the `imgerror` toast.
            if(!"0".equals(fields.get("code"))) {
                fields.clear();
            }

            if(fields.size() > 0) {
                // The extra keys used below are the string values of the
                // `ContactsContract.Intents.Insert` constants, such as `NAME`, `JOB_TITLE`,
                // `POSTAL` and `SECONDARY_PHONE`.
                Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
                Intent insertIntent = new Intent("android.intent.action.INSERT", contactsUri);
                String name = ((String)fields.get("name"));
                if(name != null) {
                    insertIntent.putExtra("name", name);
                }

                String title = ((String)fields.get("title"));
                if(title != null) {
                    insertIntent.putExtra("job_title", title);
                }

                String company = ((String)fields.get("comp"));
                if(company != null) {
                    insertIntent.putExtra("company", company);
                }

                String address = ((String)fields.get("addr"));
                if(address != null) {
                    insertIntent.putExtra("postal", address);
                }

                String email = ((String)fields.get("email"));
                if(email != null) {
                    insertIntent.putExtra("email", email);
                }

                String im = ((String)fields.get("im"));
                if(im != null) {
                    insertIntent.putExtra("im_handle", im);
                }

                // "mobile" wins over "tel". A comma list such as "1,2" fills `phone` and
                // `secondary_phone`, and `phone` keeps only "1" for the duplicate check and the
                // companion insert. With neither field, `phone` becomes "" so the check below is
                // skipped.
                String phone = ((String)fields.get("mobile"));
                if(phone != null) {
                    if(phone.contains(",")) {
                        String[] phones = phone.split(",");
                        if(phones.length > 1) {
                            insertIntent.putExtra("phone", phones[0]);
                            insertIntent.putExtra("secondary_phone", phones[1]);
                            phone = phones[0];
                        }
                        else {
                            insertIntent.putExtra("phone", phone);
                        }
                    }
                    else {
                        insertIntent.putExtra("phone", phone);
                    }
                }
                else {
                    // Same handling as for "mobile", applied only when "mobile" is absent.
                    phone = ((String)fields.get("tel"));
                    if(phone != null) {
                        if(phone.contains(",")) {
                            String[] phones = phone.split(",");
                            if(phones.length > 1) {
                                insertIntent.putExtra("phone", phones[0]);
                                insertIntent.putExtra("secondary_phone", phones[1]);
                                phone = phones[0];
                            }
                            else {
                                insertIntent.putExtra("phone", phone);
                            }
                        }
                        else {
                            insertIntent.putExtra("phone", phone);
                        }
                    }
                    else {
                        phone = "";
                    }
                }

                // Checks whether this phone number was already scanned before
                boolean scannedBefore = false;
                if(phone.length() > 0) {
                    // The stored list always starts with a comma because each save appends "," and
                    // then the number. Its empty first element can never equal `phone`, since
                    // `phone` is non-empty here.
                    String[] scannedPhones = context.getSharedPreferences("cardScannedPhones", 0).getString("tels", "").split(",");
                    if(scannedPhones != null) {
                        for(String scannedPhone : scannedPhones) {
                            if(phone.equals(scannedPhone)) {
                                scannedBefore = true;
                                break;
                            }
                        }
                    }
                }

                // For a repeat number, a dialog asks first. "Continue" opens the insert screen and
                // fills the companion contact, "cancel" does nothing, and the number is not
                // appended to the list again.
                if(scannedBefore) {
                    // `phone` is reassigned above, so it cannot be captured directly. These final
                    // copies hand the values to the anonymous listener.
                    final Context dialogContext = context;
                    final String contactName = name;
                    final String contactPhone = phone;
                    final String contactEmail = email;
                    final String contactTitle = title;
                    final String contactCompany = company;
                    final String contactAddress = address;
                    final DialogInterface.OnClickListener continueListener = new IntentClickListener(context, insertIntent);
                    AlertDialog.Builder builder = DialogBuilders.newDialogBuilder(context);
                    builder.setMessage(R.string.scannedtip);
                    builder.setPositiveButton(R.string.continuetip, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            continueListener.onClick(dialog, which);
                            insertCompanionContact(dialogContext, contactName, contactPhone, contactEmail, contactTitle, contactCompany, contactAddress);
                        }
                    }).setNegativeButton(R.string.cancel, null).create().show();
                }
                else {
                    // Records the number before opening the insert screen. For example, the stored
                    // "" becomes ",555", then ",555,666" after another card; an empty `phone`
                    // still appends a bare comma.
                    SharedPreferences preferences = context.getSharedPreferences("cardScannedPhones", 0);
                    String scannedPhones = new StringBuilder(String.valueOf(preferences.getString("tels", ""))).append(",").append(phone).toString();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("tels", scannedPhones);
                    editor.commit();
                    context.startActivity(insertIntent);
                    insertCompanionContact(context, name, phone, email, title, company, address);
                }

                return;
            }

            ToastUtil.showToast(context, R.string.imgerror, Toast.LENGTH_LONG);
            return;
        }

        ToastUtil.showToast(context, R.string.imgununload, Toast.LENGTH_LONG);
    }

    /**
     * Runs only when the companion package is installed and at least one of name, phone or email
     * is non-empty. `phone` must be non-null, which holds for both callers because they pass ""
     * when there is no number.
     */
    private static void insertCompanionContact(Context context, String name, String phone, String email, String title, String company, String address) {
        if(DeviceUtils.isAppInstalled(context, "com.android.riches.creater.contact") && (name != null && name.length() != 0 || phone.length() != 0 || email != null && email.length() != 0)) {
            int nameLength = name == null ? 0 : name.length();
            String firstName;
            String lastName;
            // The name is split after its first character, so "Abc" gives "A" and "bc". A
            // one-character name goes wholly into `firstName`, and an empty name leaves both parts
            // empty.
            if(nameLength == 0) {
                firstName = "";
                lastName = "";
            }
            else if(nameLength == 1) {
                firstName = name;
                lastName = "";
            }
            else {
                firstName = name.substring(0, 1);
                lastName = name.substring(1);
            }

            ContentValues values = new ContentValues();
            values.put("fistName", firstName);
            values.put("lastName", lastName);
            values.put("tel", phone);
            values.put("email", email);
            values.put("role", title);
            values.put("company", company);
            values.put("address", address);
            context.getContentResolver().insert(Uri.parse("content://com.android.riches.creater.contact.MyContentProvider/add"), values);
        }
    }
}
