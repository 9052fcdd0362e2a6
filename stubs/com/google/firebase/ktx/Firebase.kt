// Stand-in for com.google.firebase.ktx.Firebase (the empty entry object the Firebase Kotlin extensions hang
// on): firebase-common-ktx is not on the class path.
package com.google.firebase.ktx

object Firebase
