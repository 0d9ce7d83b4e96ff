/*
 * Row models for the identifier list: a header, one value, an edit button.
 */
package app.useridentifier

internal sealed class UserIdentifierItem {
  internal object SectionItem : UserIdentifierItem()
  internal data class Identifier(val value: String) : UserIdentifierItem()
  internal object EditButtonItem : UserIdentifierItem()
}
