package usecase

import level.game.model.ApiErrorDetails
import level.game.model.SendEmailAPIRequest

/** Turns a failed API call into the error report the body screens mail to the backend. */
class ApiErrorMapper {
    /**
     * Fields are joined in a fixed order, separated by blank lines; a null field appears as "null"
     * in the text.
     */
    fun toSendEmailRequest(errorDetails: ApiErrorDetails): SendEmailAPIRequest = SendEmailAPIRequest(
        "Level Api Failed Details",
        " API Failed.\n\n Error Code: " + errorDetails.apiErrorCode +
            " \n\n Error Message: " + errorDetails.errorMessage +
            "  API Request: \n\n " + errorDetails.requestUrl +
            " \n\n Response: " + errorDetails.failedResponse +
            " \n\n End Point: " + errorDetails.apiEndPoint +
            " \n\n Method Name: " + errorDetails.modelMethodName
    )
}
