/*
 * Declares LoginUiModel as an empty class with no fields or methods.
 */
package com.draravia.ydd.test

class LoginUiModel
