package com.garrilix.common.bean

/** The agreement shown with the permission tip (OpenPermissDialog.showWithAgreement). */
class AgreementBean
