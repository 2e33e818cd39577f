-- Esquema de la base de datos: se carga como administrador del servidor
-- (mariadb < ficheros/formacion.sql) y puede cargarse más de una vez.
CREATE DATABASE IF NOT EXISTS formacion CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
CREATE USER IF NOT EXISTS 'formacion'@'localhost' IDENTIFIED BY 'formacion';
GRANT ALL PRIVILEGES ON formacion.* TO 'formacion'@'localhost';

USE formacion;

CREATE TABLE IF NOT EXISTS familia_profesional (
    codigo VARCHAR(10) PRIMARY KEY,
    nombre VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS tipo_formacion (
    codigo VARCHAR(10) PRIMARY KEY,
    nombre_corto VARCHAR(50) NOT NULL,
    nombre_largo VARCHAR(150) NOT NULL
);

CREATE TABLE IF NOT EXISTS ciclo_formativo (
    codigo VARCHAR(10) PRIMARY KEY,
    nombre_corto VARCHAR(50) NOT NULL,
    nombre_largo VARCHAR(150) NOT NULL,
    horas_duracion INT NOT NULL,
    codigo_familia VARCHAR(10) NOT NULL,
    codigo_tipo_formacion VARCHAR(10) NOT NULL,
    FOREIGN KEY (codigo_familia) REFERENCES familia_profesional (codigo),
    FOREIGN KEY (codigo_tipo_formacion) REFERENCES tipo_formacion (codigo)
);

-- Ningún proceso del programa inserta tipos de formación: se guardan aquí.
INSERT IGNORE INTO tipo_formacion (codigo, nombre_corto, nombre_largo) VALUES
    ('GM', 'Grado Medio', 'Ciclo Formativo de Grado Medio'),
    ('GS', 'Grado Superior', 'Ciclo Formativo de Grado Superior');
