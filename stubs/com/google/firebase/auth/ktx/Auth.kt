// Stand-in for the firebase-auth-ktx extension Firebase.auth: Firebase Auth is a sign-in service; this reaches
// the FirebaseAuth stand-in.
@file:JvmName("AuthKt")

package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
