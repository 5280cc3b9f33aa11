/*
 * Serializable value holder for one contact's sixteen string fields, all set in one constructor
 * call. Identity rests only on normalizedNumber: equals and hashCode compare that field alone, so
 * two contacts with different names but the same normalized number collapse into one entry in a
 * HashSet. The constructor turns a null normalizedNumber or secondaryNumber into an empty string
 * and strips spaces from normalizedNumber, so the equality key is never null. Some getters return
 * the same fields under other names.
 */
package com.android.riches.creater.contact.home;

import java.io.Serializable;

public final class ContactInfo implements Serializable {
   private String accountName;
   private String address;
   private String company;
   private String email;
   private String extra1;
   private String extra2;
   private String extra3;
   private String extra4;
   private String id;
   private String label;
   private String name;
   private String normalizedNumber;
   private String note;
   private String number;
   private String secondaryNumber;
   private String title;

   /**
    * The arguments are positional strings, so a swapped argument is stored silently. Fields other
    * than the two number fields are kept as given, null included.
    */
   public ContactInfo(String id, String accountName, String email, String name, String number, String label, String normalizedNumber, String secondaryNumber, String company, String title, String address, String note, String extra1, String extra2, String extra3, String extra4) {
      // Null becomes an empty string, so getSecondaryNumber never returns null unless
      // setSecondaryNumber later stores one.
      if(secondaryNumber == null) {
         secondaryNumber = "";
      }

      if(normalizedNumber == null) {
         normalizedNumber = "";
      }

      this.id = id;
      this.accountName = accountName;
      this.email = email;
      this.name = name;
      this.number = number;
      this.label = label;
      // Only spaces are removed, so "138 0013 8000" becomes "13800138000" and numbers that differ
      // only by spaces compare equal. Tabs and dashes are kept.
      this.normalizedNumber = normalizedNumber.replace(" ", "");
      this.secondaryNumber = secondaryNumber;
      this.company = company;
      this.title = title;
      this.address = address;
      this.note = note;
      this.extra1 = extra1;
      this.extra2 = extra2;
      this.extra3 = extra3;
      this.extra4 = extra4;
   }

   public final String getAccountName() {
      return this.accountName;
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getCompany() {
      return this.company;
   }

   public final String getEmail() {
      return this.email;
   }

   public final String getExtra1() {
      return this.extra1;
   }

   public final String getExtra2() {
      return this.extra2;
   }

   public final String getExtra3() {
      return this.extra3;
   }

   public final String getExtra4() {
      return this.extra4;
   }

   public final String getId() {
      return this.id;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getName() {
      return this.name;
   }

   public final String getNormalizedNumber() {
      return this.normalizedNumber;
   }

   public final String getNote() {
      return this.note;
   }

   public final String getNumber() {
      return this.number;
   }

   public final String getSecondaryNumber() {
      return this.secondaryNumber;
   }

   public final String getTitle() {
      return this.title;
   }

   /**
    * The family name, stored in tb_contact.fistName and held in name.
    */
   public final String getFamilyName() {
      // Returns the same field as getName.
      return this.name;
   }

   /**
    * The given name, stored in tb_contact.lastName and held in number.
    */
   public final String getGivenName() {
      // Returns the same field as getNumber.
      return this.number;
   }

   /**
    * The sex, stored in tb_contact_attatch.data2 and held in company.
    */
   public final String getGender() {
      // Returns the same field as getCompany, so setCompany also changes what this returns.
      return this.company;
   }

   /**
    * There are no setters for id, accountName, name, number, label or normalizedNumber, so the
    * equality key cannot change after construction.
    */
   public final void setAddress(String address) {
      this.address = address;
   }

   public final void setCompany(String company) {
      this.company = company;
   }

   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setExtra1(String extra1) {
      this.extra1 = extra1;
   }

   public final void setExtra2(String extra2) {
      this.extra2 = extra2;
   }

   public final void setExtra3(String extra3) {
      this.extra3 = extra3;
   }

   public final void setExtra4(String extra4) {
      this.extra4 = extra4;
   }

   public final void setNote(String note) {
      this.note = note;
   }

   public final void setSecondaryNumber(String secondaryNumber) {
      this.secondaryNumber = secondaryNumber;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   // Contacts are considered equal when their normalized numbers match.
   public final boolean equals(Object other) {
      // Null or any other type gives false; normalizedNumber cannot be null here because the
      // constructor replaces null.
      if (other instanceof ContactInfo)
         return this.normalizedNumber.equals(((ContactInfo) other).normalizedNumber);
      return false;
   }

   public final int hashCode() {
      return this.normalizedNumber.hashCode();
   }

   public final String toString() {
      // A null field prints as "null". For example, name "Ann", number "5", label "home" and
      // normalized "5" give "Ann 5(home):5".
      return new StringBuilder(String.valueOf(this.name)).append(" ").append(this.number).append("(").append(this.label).append("):").append(this.normalizedNumber).toString();
   }
}
