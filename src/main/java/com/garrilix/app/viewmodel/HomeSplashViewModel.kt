/*
 * Adds no members; it only gives its screen its own BaseViewModel subclass.
 */
package com.garrilix.app.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeSplashViewModel: BaseViewModel()
