/*
 * Callbacks that open the registration, sign-in, identifier and customer-info screens.
 */
package account

interface AccountActionListener {
  fun showRegistration()
  fun showSignIn()
  fun showIdentifier()
  fun showCustomerInfo()
}
