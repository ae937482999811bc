/*
 * Pairs an operation result with an optional message; the secondary constructor turns a numeric
 * status code into that message through codeToError.
 */
package com.owen.cru.domain.model

data class ErrorHandlerModel<T>(val result: T, val message: String?) {
    constructor(result: T, errorCode: Int) : this(result, codeToError(errorCode))
}

/**
 * Unlisted codes, for example 0 or 500, yield an empty string, so a code-built model never carries
 * a null message.
 */
private fun codeToError(code: Int): String {
    return when (code) {
        200 -> " Команда корректна "
        1 -> "Отсутствует подключение к интернету."
        226 -> "Закрытие канала, обмен завершен успешно "
        404 -> "Сервер не найден"
        426 -> "Канал закрыт, обмен прерван"
        451 -> "Локальная ошибка, операция прервана"
        530 -> "Неверный логин или пароль к ftp"
        550 -> "Неверный ID"
        551 -> "Запрошенный файл не найден или недоступен"
        else -> ""
    }
}
