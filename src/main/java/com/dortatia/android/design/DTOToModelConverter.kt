package com.dortatia.android.design

interface DTOToModelConverter<in DTO, out Model> {
    /**
     * Convert a DTO object to its corresponding model. DTO means an object that matches JSON
     * returned by the API and typically contains no additional business rule logic.  A model is
     * something that corresponds to an app rule. An example of this is a common value might be "0"
     * for the model and "0" or "null" for the DTO.
     *
     * @param dto the DTO object
     * @return the Model object
     */
    fun convert(dto: DTO): Model
    /**
     * Null gives null without calling convert, so convert implementations never receive null.
     */
    fun convertNullable(dto: DTO?): Model? {
        return if (dto != null) {
            convert(dto)
        } else null
    }
}
