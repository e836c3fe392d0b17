/*
 * A mutable list of PaymentVoiceOfLevelItems, given its own named type with no added members.
 */
package level.game.model

import java.util.ArrayList

class PaymentVoiceOfLevelResponse : ArrayList<PaymentVoiceOfLevelItems>()
