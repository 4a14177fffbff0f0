/*
 * Class with no fields and no supertype, so its equality is by reference.
 */
package com.taldera.map.viewmodel

class ShowDownloadingUI
