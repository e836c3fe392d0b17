/*
 * Holds one question with its answer, answer type, tag name and lists of answer images, audio and
 * tags; Serializable requires those list elements to be serializable too.
 */
package level.game.model

import java.io.Serializable
import java.util.ArrayList

data class QtnAnsArray (
    var id:String,
    var question:String,
    var answer:String,
    var answerType:String,
    var tagName:String,
    var ansImgPathArray:ArrayList<AnsImageAudionPathArray>,
    var ansAudioPathArray:ArrayList<AnsImageAudionPathArray>,
    var ansTagsArray:ArrayList<JournalTagArray>
):Serializable
