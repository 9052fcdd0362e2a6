/*
 * Holds a link entry (an optional title and URL) as an immutable Parcelable value. The title is
 * written before the URL, and BarcodeUrlCreator reads two strings in that order, so the write and
 * read sides must change together. Equality and hashing compare both strings null-safely.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeUrl implements android.os.Parcelable {
   @org.jetbrains.annotations.Nullable
   private final String title;
   @org.jetbrains.annotations.Nullable
   private final String url;
   /**
    * Assigned in the static block below; Android looks this field up by name when unparcelling.
    */
   @org.jetbrains.annotations.NotNull
   public static final android.os.Parcelable.Creator<BarcodeUrl> CREATOR;

   public BarcodeUrl( @org.jetbrains.annotations.Nullable String t, @org.jetbrains.annotations.Nullable String u) {
      this.title = t;
      this.url = u;
   }

   @org.jetbrains.annotations.Nullable
   public final String getTitle() {
    return this.title;
   }

   @org.jetbrains.annotations.Nullable
   public final String getUrl() {
    return this.url;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals( Object obj) {
      if (this == obj) {return true;}
      if (!(obj instanceof BarcodeUrl)) {return false;}
      BarcodeUrl barcodeUrl = (BarcodeUrl) obj;
      // areEqual treats two nulls as equal, so two entries that both lack a title and a URL
      // compare equal.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, barcodeUrl.title)) {return false;}
   	  if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, barcodeUrl.url)) {return false;}
   	  return true;
   }

   public int hashCode() {
      int intValue = 0;
   	  int hashCode = this.title == null ? 0 : this.title.hashCode();
   	  if (this.url != null) {
		   intValue = this.url.hashCode();
   	  }
   	  // Equal to titleHash * 31 + urlHash, with null as 0; title "a" and a null URL give 97 * 31 =
   	  // 3007.
   	  return intValue + (hashCode * 31);
   }

   public String toString() {
      return "BarcodeUrl(title=" + this.title + ", url=" + this.url + ')';
   }

   @java.lang.Override
   public void writeToParcel( android.os.Parcel out, int flags) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.title);
      out.writeString(this.url);
   }

   static {
      CREATOR = new BarcodeUrlCreator();
   }

   public static final class BarcodeUrlCreator implements Parcelable.Creator<BarcodeUrl> {
      public final BarcodeUrl createFromParcel( Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java's left-to-right argument evaluation makes the first string read the title and the
         // second the URL.
         return new BarcodeUrl(parcel.readString(), parcel.readString());
      }

      public final BarcodeUrl[] newArray(int i) {
         return new BarcodeUrl[i];
      }
   }
}
