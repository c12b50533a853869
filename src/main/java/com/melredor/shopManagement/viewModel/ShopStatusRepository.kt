/*
 * Adds nothing to BaseRepository and only passes the Application to its constructor.
 */
package com.melredor.shopManagement.viewModel

import android.app.Application

import com.obdanor.arch.repo.BaseRepository

class ShopStatusRepository(app: Application) : BaseRepository(app)
