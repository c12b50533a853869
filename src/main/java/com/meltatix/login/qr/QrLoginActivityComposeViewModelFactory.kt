/*
 * Supplies viewModels with QrLoginActivityComposeViewModel, built on the given application and the
 * ScanLoginRepository object.
 */
package com.meltatix.login.qr

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltatix.login.viewmodel.QrLoginActivityComposeViewModel
import com.meltatix.login.viewmodel.ScanLoginRepository

class QrLoginActivityComposeViewModelFactory(private val application: Application) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also accepts a supertype of the view model, since the check is isAssignableFrom.
        return if (modelClass.isAssignableFrom(QrLoginActivityComposeViewModel::class.java)) {
            QrLoginActivityComposeViewModel(application, ScanLoginRepository) as T
        } else {
            // Any unrelated class requested from this factory fails here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
